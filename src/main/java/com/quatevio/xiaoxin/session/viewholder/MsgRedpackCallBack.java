/*
 * Callback a red-packet view holder implements to mark its message opened.
 */
package com.quatevio.xiaoxin.session.viewholder;

public interface MsgRedpackCallBack {
    void onRedpackCallBack();
}
