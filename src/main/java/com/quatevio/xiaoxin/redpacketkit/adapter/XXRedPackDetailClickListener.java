/*
 * Gets taps on the footer row of the red-packet detail list.
 */
package com.quatevio.xiaoxin.redpacketkit.adapter;

public interface XXRedPackDetailClickListener {
    void onListBottomClick();
}
