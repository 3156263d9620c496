// Stand-in for NIM UIKit's StorageType (the UIKit fork is not served): the app's storage folders.
package com.netease.nim.uikit.common.util.storage;

public enum StorageType {
    TYPE_TEMP("temp/");

    final String folder;

    StorageType(String folder) {
        this.folder = folder;
    }
}
