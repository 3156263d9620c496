/*
 * Two team grades, each with a string code: "1" for a normal team and "2" for an advanced one.
 */
package com.netease.nim.uikit.business.session.constant;

public enum AdvanceGroupGrade {
    NORMAL_GROUP("1"), ADVANCE_GROUP("2");

    public final String value;

    AdvanceGroupGrade(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
