// Stand-in for NIM UIKit's SimpleCallback (the UIKit fork is not served): the answer of the kit's
// providers, with success, the result and the IM's code.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
