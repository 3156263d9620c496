/*
 * Keeps two per-account flags, "first experience" and "first end experience", in SPUtils storage.
 * Each key is a fixed prefix followed by the current user's accid from XxUserUtils. The getters
 * read storage on every call and ignore the public fields, while the setters write the value 1
 * only when they are passed true.
 */
package com.netease.nim.uikit.utils;

import com.quatevio.xiaoxin.commonlibrary.data.common.CustomerDataBean;
import com.quatevio.xiaoxin.commonlibrary.database.SPUtils;
import com.quatevio.xiaoxin.commonlibrary.utils.XxUserUtils;

public class AdvanceGroupExCache {

    public static AdvanceGroupExCache instance;

    public boolean isFirstExperience;

    public boolean isFirstEndExperience;

    public static AdvanceGroupExCache getInstance() {
        if (instance == null) {
            instance = new AdvanceGroupExCache();
        }
        return instance;
    }

    /**
     * Only a stored int of exactly 1 makes this return false. For accid "abc" the key read is
     * "xx_first_end_experienceabc".
     */
    public boolean isFirstEndExperience() {
        CustomerDataBean customerDataBean = XxUserUtils.INSTANCE.getUserData();
        return SPUtils.Companion.getInt2("xx_first_end_experience" + customerDataBean.getAccid()) != 1;
    }

    public boolean isFirstExperience() {
        CustomerDataBean customerDataBean = XxUserUtils.INSTANCE.getUserData();
        return SPUtils.Companion.getInt2("xx_first_experience" + customerDataBean.getAccid()) != 1;
    }

    /**
     * Only true persists anything. Passing false leaves any stored 1 in place, so the getter keeps
     * returning false for that account.
     */
    public void setFirstEndExperience(boolean isFirstEndExperience) {
        this.isFirstExperience = isFirstEndExperience;
        if (isFirstEndExperience) {
            CustomerDataBean customerDataBean = XxUserUtils.INSTANCE.getUserData();
            SPUtils.Companion.saveInt("xx_first_end_experience" + customerDataBean.getAccid(), 1);
        }
    }

    /**
     * The field is set first and then read by the if below, so the storage write follows the
     * argument. Passing false never clears an earlier stored 1.
     */
    public void setFirstExperience(boolean firstExperience) {
        this.isFirstExperience = firstExperience;
        CustomerDataBean customerDataBean = XxUserUtils.INSTANCE.getUserData();
        if (isFirstExperience) {
            SPUtils.Companion.saveInt("xx_first_experience" + customerDataBean.getAccid(), 1);
        }
    }
}
