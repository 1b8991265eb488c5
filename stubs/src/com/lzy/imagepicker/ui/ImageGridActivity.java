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
        File dir = ImagePicker.imageDirectory != null ? ImagePicker.imageDirectory
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        collect(dir, files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });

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
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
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
            int size = dp(64);
            LinearLayout row = new LinearLayout(ImageGridActivity.this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(dp(8), dp(4), dp(8), dp(4));
            ImageView image = new ImageView(ImageGridActivity.this);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.LTGRAY);
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            String path = files.get(position).getAbsolutePath();
            if (picker.getImageLoader() != null) {
                picker.getImageLoader().displayImage(ImageGridActivity.this, path, image, size, size);
            }
            TextView name = new TextView(ImageGridActivity.this);
            name.setText(files.get(position).getName());
            name.setPadding(dp(8), 0, dp(8), 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (picker.isMultiMode()) {
                CheckBox check = new CheckBox(ImageGridActivity.this);
                check.setClickable(false);
                check.setFocusable(false);
                check.setChecked(indexOf(path) >= 0);
                row.addView(check);
            }
            return row;
        }
    }
}
