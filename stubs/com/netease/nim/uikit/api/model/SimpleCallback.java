// Stand-in for NIM UIKit's SimpleCallback (the UIKit fork is not served): one answer of an
// asynchronous query.
package com.netease.nim.uikit.api.model;

public interface SimpleCallback<T> {
    void onResult(boolean success, T result, int code);
}
