// Stand-in for NIM UIKit's PickerContract (the UIKit fork is not served): the photos a picker
// returned in its result intent.
package com.netease.nim.uikit.common.media.picker.model;

import android.content.Intent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickerContract {
    public static final String EXTRA_PHOTO_PATHS = "photo_paths";

    public static List<File> getPhotos(Intent data) {
        if (data == null || data.getStringArrayListExtra(EXTRA_PHOTO_PATHS) == null) {
            return null;
        }
        List<File> photos = new ArrayList<>();
        for (String path : data.getStringArrayListExtra(EXTRA_PHOTO_PATHS)) {
            photos.add(new File(path));
        }
        return photos;
    }
}
