/*
 * Insurance and licence picture URLs of a car as three lists, each with a has method that is true
 * only when the list has at least one entry.
 */
package com.valvavo.ucarselfdrive.bean;

import java.util.List;

/**
 * Picture URLs of a car's commercial policy, compulsory policy and driving licence.
 */
public class OrderUseCarRecordInsurence {
    private List<String> commarecalInsurences;
    private List<String> driveForceInsurences;
    private List<String> driveLienceInsurences;

    public List<String> getCommarecalInsurences() {
        return commarecalInsurences;
    }

    public List<String> getDriveForceInsurences() {
        return driveForceInsurences;
    }

    public List<String> getDriveLienceInsurences() {
        return driveLienceInsurences;
    }

    /**
     * Borrows the package-private OrderTakeOrReturnImageData.hasPics, so this class has to stay in
     * that package; a null list counts as empty.
     */
    public boolean hasCommarecalInsurence() {
        return OrderTakeOrReturnImageData.hasPics(commarecalInsurences);
    }

    public boolean hasDriveForceInsurence() {
        return OrderTakeOrReturnImageData.hasPics(driveForceInsurences);
    }

    public boolean hasDriveLienceInsurence() {
        return OrderTakeOrReturnImageData.hasPics(driveLienceInsurences);
    }
}
