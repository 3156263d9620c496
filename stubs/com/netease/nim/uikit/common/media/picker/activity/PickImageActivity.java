// Stand-in for NIM UIKit's PickImageActivity (the UIKit fork is not served; the gallery is a
// device): lists the images in the device's public Pictures folder; a tapped one is copied to the
// caller's output path and returned through PickerContract. Back returns nothing.
package com.netease.nim.uikit.common.media.picker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.netease.nim.uikit.common.media.picker.model.PickerContract;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class PickImageActivity extends Activity {
    private static final String EXTRA_OUT_PATH = "out_path";

    /**
     * Only outPath is passed on; the other arguments, such as from (camera or album) and crop, are
     * ignored in this stub, unlike UIKit's picker, which acts on them.
     */
    public static void start(Activity activity, int requestCode, int from, String outPath, boolean crop,
                             int selectLimit, boolean supportOriginal, boolean originalChecked, int outX, int outY) {
        Intent intent = new Intent(activity, PickImageActivity.class);
        intent.putExtra(EXTRA_OUT_PATH, outPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] found = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles();
        final ArrayList<File> images = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        if (found != null) {
            Arrays.sort(found);
            for (File file : found) {
                if (file.getName().matches("(?i).*\\.(png|jpe?g)")) {
                    images.add(file);
                    names.add(file.getName());
                }
            }
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pick(images.get(position));
            }
        });
        setContentView(list);
    }

    private void pick(File image) {
        File out = new File(getIntent().getStringExtra(EXTRA_OUT_PATH));
        try (InputStream in = new FileInputStream(image); OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                os.write(buffer, 0, n);
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putStringArrayListExtra(PickerContract.EXTRA_PHOTO_PATHS, new ArrayList<>(Arrays.asList(out.getPath())));
        data.putExtra("from_local", true);
        setResult(RESULT_OK, data);
        finish();
    }
}
