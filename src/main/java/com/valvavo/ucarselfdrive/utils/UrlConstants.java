/*
 * Endpoint addresses of the car-rental server, each built by appending a path to HOST, so changing
 * HOST moves every endpoint at once.
 */
package com.valvavo.ucarselfdrive.utils;

public class UrlConstants {
    /**
     * The car-rental server; here the replacement in stubs/, on this machine.
     */
    public static final String HOST = "http://localhost:8765/";
    public static final String APP_USEEXCCODE_URL = HOST + "app/exchangeCode/use";
    /**
     * Ends in "operatorId=", so the caller appends the operator id, such as the one UserDataHelper
     * holds.
     */
    public static final String APP_EXCHANGERULE_URL = HOST + "h5/exchangeRule?operatorId=";
    public static final String APP_ORDER_CHANGECAR_RECORD_URL = HOST + "app/order/useCarRecord";
    public static final String APPORDER_ORDERPICTURE_URL_PATH = HOST + "app/order/picture";
    public static final String APP_OPECAR_GETCAR_WARRANTYINFO_URL = HOST + "app/opeCar/getCarWarrantyInfo";
    public static final String GETMEMBERPREAUTHLIST_URL = HOST + "app/preauth/list";
    public static final String GETDEDUCETLIST_URL = HOST + "app/preauth/deductList";
    /**
     * Like the exchange-rule page, needs the operator id appended.
     */
    public static final String PRE_AUTHOR_DESCRIPTION_URL = HOST + "h5/preAuthDescription?operatorId=";
}
