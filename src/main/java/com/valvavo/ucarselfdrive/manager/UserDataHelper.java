/*
 * Process-wide holder for the signed-in user's operator; setOperatorInfo also copies the operator
 * id into BaseConstants, so the two stay in step.
 */
package com.valvavo.ucarselfdrive.manager;

import android.content.Context;

import com.android.applibrary.base.BaseConstants;
import com.valvavo.ucarselfdrive.bean.OperatorInfo;

/**
 * Holds the operator of the signed-in user; sign-in sets it.
 */
public class UserDataHelper {
    private static UserDataHelper instance;
    private OperatorInfo operatorInfo;

    /**
     * The context is not used; the first call creates the only instance.
     */
    public static synchronized UserDataHelper instance(Context context) {
        if (instance == null)
            instance = new UserDataHelper();
        return instance;
    }

    public OperatorInfo getOperatorInfo() {
        return operatorInfo;
    }

    public void setOperatorInfo(OperatorInfo operatorInfo) {
        this.operatorInfo = operatorInfo;
        // A null operatorInfo throws here, after the field has already been set to null.
        BaseConstants.setOperatorId(operatorInfo.getOperatorId());
    }
}
