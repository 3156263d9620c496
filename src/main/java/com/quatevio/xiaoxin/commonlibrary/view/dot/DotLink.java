/*
 * Serializable pair of a label and a DotPositionInfo, set through the public fields or the two
 * setters.
 */
package com.quatevio.xiaoxin.commonlibrary.view.dot;

import java.io.Serializable;

public class DotLink implements Serializable{


    public String label;

    public DotPositionInfo position;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPosition(DotPositionInfo position) {
        this.position = position;
    }
}
