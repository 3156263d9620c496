package com.quatevio.xiaoxin.file.browser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.quatevio.xiaoxin.R;
import com.netease.nim.uikit.common.activity.UI;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/**
 * 文件浏览器: the device's files, folder by folder from the external storage; a tapped folder is
 * opened, a tapped file is returned under EXTRA_DATA_PATH.
 */
public class FileBrowserActivity extends UI {
    public static final String EXTRA_DATA_PATH = "EXTRA_DATA_PATH";

    /**
     * This is the same list the adapter holds. open() changes it in place and then notifies the
     * adapter.
     */
    private final List<File> files = new ArrayList<>();
    private ArrayAdapter<File> adapter;
    private TextView pathView;
    private TextView emptyView;

    public static void startActivityForResult(Activity activity, int reqCode) {
        activity.startActivityForResult(new Intent(activity, FileBrowserActivity.class), reqCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.file_browser_activity);
        pathView = findView(R.id.file_browser_path);
        emptyView = findView(R.id.file_browser_empty);
        ListView listView = findView(R.id.file_browser_list);
        adapter = new ArrayAdapter<File>(this, android.R.layout.simple_list_item_1, files) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                File file = getItem(position);
                // A trailing "/" marks folders. For example, a folder "DCIM" shows as "DCIM/",
                // while a file shows its bare name.
                view.setText(file.isDirectory() ? file.getName() + "/" : file.getName());
                return view;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = files.get(position);
                // A folder replaces the list with its own contents. A file ends the activity with
                // RESULT_OK and its full path.
                if (file.isDirectory()) {
                    open(file);
                } else {
                    setResult(RESULT_OK, new Intent().putExtra(EXTRA_DATA_PATH, file.getPath()));
                    finish();
                }
            }
        });
        // Browsing starts at the root of external storage.
        open(Environment.getExternalStorageDirectory());
    }

    private void open(File dir) {
        // listFiles returns null when dir is not a readable directory. The list is then left empty
        // and the empty view is shown.
        File[] children = dir.listFiles();
        files.clear();
        if (children != null) {
            Arrays.sort(children, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Folders sort before files. Within each group, names compare ignoring case,
                    // so "b.txt" comes before "C.txt".
                    if (a.isDirectory() != b.isDirectory()) {
                        return a.isDirectory() ? -1 : 1;
                    }
                    return a.getName().compareToIgnoreCase(b.getName());
                }
            });
            files.addAll(Arrays.asList(children));
        }
        // This must follow the change to files so the list and the adapter agree.
        adapter.notifyDataSetChanged();
        pathView.setText(dir.getPath());
        emptyView.setVisibility(files.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
