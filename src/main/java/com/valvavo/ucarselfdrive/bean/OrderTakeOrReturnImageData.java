/*
 * Take-car and return-car picture URLs of one order, each group in its own list, with a has method
 * per group reporting whether it holds any picture.
 */
package com.valvavo.ucarselfdrive.bean;

import java.util.List;

public class OrderTakeOrReturnImageData {
    private List<String> takeCarSolidlyPics;
    private List<String> takeCarSpeciallyPics;
    private List<String> returnCarSolidPics;
    private List<String> returnCarSpeciallyPics;

    /**
     * Null and empty lists both count as no pictures; package-private so
     * OrderUseCarRecordInsurence can reuse it.
     */
    static boolean hasPics(List<String> pics) {
        return pics != null && !pics.isEmpty();
    }

    public List<String> getTakeCarSolidlyPics() {
        return takeCarSolidlyPics;
    }

    public List<String> getTakeCarSpeciallyPics() {
        return takeCarSpeciallyPics;
    }

    public List<String> getReturnCarSolidPics() {
        return returnCarSolidPics;
    }

    public List<String> getReturnCarSpeciallyPics() {
        return returnCarSpeciallyPics;
    }

    public boolean hasTakeCarSolidlyPics() {
        return hasPics(takeCarSolidlyPics);
    }

    public boolean hasTakeCarSpeciallyPics() {
        return hasPics(takeCarSpeciallyPics);
    }

    /**
     * Reads returnCarSolidPics, whose name lacks the "ly" of this method.
     */
    public boolean hasReturnCarSolidlyPics() {
        return hasPics(returnCarSolidPics);
    }

    public boolean hasReturnCarSpeciallyPics() {
        return hasPics(returnCarSpeciallyPics);
    }
}
