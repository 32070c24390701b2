package com.android.applibrary.base;

public class BaseConstants {
    /**
     * Preference key stored once the user has agreed to the privacy agreement.
     */
    public static final String AGREEMENT_IS_SHOW = "agreement_is_show";
    /**
     * Starts as an empty string, so callers get a non-null value before sign-in.
     */
    private static String operatorId = "";

    /**
     * The signed-in operator's id, set when sign-in stores the operator.
     */
    public static String getOperatorId() {
        return operatorId;
    }

    public static void setOperatorId(String id) {
        operatorId = id;
    }
}
