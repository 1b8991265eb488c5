// Replacement for the lzy imagepicker library: the picking screen, built in code. It lists the jpg/jpeg/png
// files under ImagePicker.imageDirectory (or the public Pictures folder), newest first. In single mode a tap
// returns that image; in multi mode taps tick up to the select limit and the done button returns them.
// The result is RESULT_CODE_ITEMS with EXTRA_RESULT_ITEMS = ArrayList<ImageItem>.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The library's picker reads the media store and offers a grid with preview, camera and crop
 * steps. This screen instead scans folders on disk and shows a plain vertical list without any of
 * those steps.
 */
public class ImageGridActivity extends Activity {

    private final List<File> files = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private ImagePicker picker;
    private TextView doneView;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = ImagePicker.getInstance();
        files.addAll(images(ImagePicker.imageDirectory));

        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setText(files.isEmpty() ? "没有图片" : "选择图片");
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        doneView = new TextView(this);
        doneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWith(selected);
                }
            }
        });
        doneView.setVisibility(picker.isMultiMode() ? View.VISIBLE : View.GONE);
        bar.addView(doneView);
        root.addView(bar);

        ListView list = new ListView(this);
        adapter = new GridAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(files.get(position).getAbsolutePath());
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateDone();
    }

    private void onPick(String path) {
        // In single mode a tap returns the image at once. The library opens its crop screen first
        // when crop is on, but setCrop is ignored here.
        if (!picker.isMultiMode()) {
            ArrayList<ImageItem> one = new ArrayList<>();
            one.add(item(path));
            finishWith(one);
            return;
        }
        int index = indexOf(path);
        if (index >= 0) {
            selected.remove(index);
        } else if (selected.size() >= picker.getSelectLimit()) {
            Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(item(path));
        }
        updateDone();
        adapter.notifyDataSetChanged();
    }

    private void finishWith(ArrayList<ImageItem> items) {
        Intent data = new Intent();
        data.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
        setResult(ImagePicker.RESULT_CODE_ITEMS, data);
        finish();
    }

    private void updateDone() {
        doneView.setText("完成(" + selected.size() + "/" + picker.getSelectLimit() + ")");
    }

    private int indexOf(String path) {
        for (int i = 0; i < selected.size(); i++) {
            if (selected.get(i).path.equals(path)) {
                return i;
            }
        }
        return -1;
    }

    private static ImageItem item(String path) {
        ImageItem item = new ImageItem();
        item.path = path;
        return item;
    }

    /** The jpg/jpeg/png files under dir (or the public Pictures folder), newest first. The yancy selector stand-in uses it too. */
    public static List<File> images(File dir) {
        List<File> files = new ArrayList<>();
        // Images come from a recursive scan of one folder, and only files named .jpg, .jpeg or
        // .png are kept, rather than from the media store the library queries. A folder that
        // cannot be listed adds nothing.
        collect(dir != null ? dir : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        return files;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File f : children) {
            String name = f.getName().toLowerCase();
            if (f.isDirectory()) {
                collect(f, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(f);
            }
        }
    }

    private int dp(float v) {
        return dp(this, v);
    }

    public static int dp(Activity a, float v) {
        return (int) (v * a.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A list row: a 64dp thumbnail (child 0, for the caller's loader), the file's name and, where checked is not null
     * (multi mode), a tick. The yancy selector stand-in uses it too.
     */
    public static LinearLayout row(Activity a, File file, Boolean checked) {
        int size = dp(a, 64);
        LinearLayout row = new LinearLayout(a);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(dp(a, 8), dp(a, 4), dp(a, 8), dp(a, 4));
        ImageView image = new ImageView(a);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setBackgroundColor(Color.LTGRAY);
        row.addView(image, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(a);
        name.setText(file.getName());
        name.setPadding(dp(a, 8), 0, dp(a, 8), 0);
        row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (checked != null) {
            CheckBox check = new CheckBox(a);
            check.setClickable(false);
            check.setFocusable(false);
            check.setChecked(checked);
            row.addView(check);
        }
        return row;
    }

    private class GridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public Object getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            String path = files.get(position).getAbsolutePath();
            LinearLayout row = row(ImageGridActivity.this, files.get(position), picker.isMultiMode() ? indexOf(path) >= 0 : null);
            if (picker.getImageLoader() != null) {
                int size = dp(64);
                picker.getImageLoader().displayImage(ImageGridActivity.this, path, (ImageView) row.getChildAt(0), size, size);
            }
            return row;
        }
    }
}
