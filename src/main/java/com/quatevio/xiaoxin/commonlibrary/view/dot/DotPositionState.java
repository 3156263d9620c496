/*
 * Holds a checked flag together with a version string. The boolean constructor records
 * AppUtil.getAppVersionName(), while the no-arg constructor leaves version null.
 */
package com.quatevio.xiaoxin.commonlibrary.view.dot;

import com.quatevio.xiaoxin.commonlibrary.utils.blankj.AppUtil;

public class DotPositionState {

    public boolean checked;


    public String version;


    public boolean isChecked() {
        return checked;
    }

    public DotPositionState(){

    }


    public DotPositionState(boolean checked){

        this.version = AppUtil.getAppVersionName();


        this.checked = checked;


    }





}
