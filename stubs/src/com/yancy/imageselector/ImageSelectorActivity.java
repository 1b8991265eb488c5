// Replacement for the yancy imageselector library: the selecting screen, built in code with the config's title
// colours. It lists the jpg/jpeg/png files under ImageSelector.imageDirectory (or the public Pictures folder),
// newest first. Single select returns the tapped file; multi select ticks up to maxSize (starting from the
// config's pathList) and the submit button returns them.
package com.yancy.imageselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ImageSelectorActivity extends Activity {

    private final List<File> files = new ArrayList<>();
    private final ArrayList<String> selected = new ArrayList<>();
    private ImageConfig config;
    private TextView submitView;
    private BaseAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = ImageSelector.config;
        if (config == null) {
            finish();
            return;
        }
        if (config.multiSelect && config.pathList != null) {
            selected.addAll(config.pathList);
        }
        getWindow().setStatusBarColor(config.steepToolBarColor);
        files.addAll(ImageGridActivity.images(ImageSelector.imageDirectory));

        int pad = dp(12);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        bar.setBackgroundColor(config.titleBgColor);
        TextView title = new TextView(this);
        title.setText(files.isEmpty() ? "没有图片" : "图片");
        title.setTextColor(config.titleTextColor);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        submitView = new TextView(this);
        submitView.setTextColor(config.titleSubmitTextColor);
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!selected.isEmpty()) {
                    finishWith(selected);
                }
            }
        });
        submitView.setVisibility(config.multiSelect ? View.VISIBLE : View.GONE);
        bar.addView(submitView);
        root.addView(bar);

        ListView list = new ListView(this);
        adapter = new ListAdapter();
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(files.get(position).getAbsolutePath());
            }
        });
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        updateSubmit();
    }

    private void onPick(String path) {
        if (!config.multiSelect) {
            ArrayList<String> one = new ArrayList<>();
            one.add(path);
            finishWith(one);
            return;
        }
        if (selected.contains(path)) {
            selected.remove(path);
        } else if (selected.size() >= config.maxSize) {
            Toast.makeText(this, "最多选择" + config.maxSize + "张图片", Toast.LENGTH_SHORT).show();
            return;
        } else {
            selected.add(path);
        }
        updateSubmit();
        adapter.notifyDataSetChanged();
    }

    private void finishWith(ArrayList<String> paths) {
        Intent data = new Intent();
        data.putStringArrayListExtra(ImageSelector.EXTRA_RESULT, paths);
        setResult(RESULT_OK, data);
        finish();
    }

    private void updateSubmit() {
        submitView.setText("确定(" + selected.size() + "/" + config.maxSize + ")");
    }

    private int dp(float v) {
        return ImageGridActivity.dp(this, v);
    }

    private class ListAdapter extends BaseAdapter {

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
            LinearLayout row = ImageGridActivity.row(ImageSelectorActivity.this, files.get(position), config.multiSelect ? selected.contains(path) : null);
            if (config.loader != null) {
                config.loader.displayImage(ImageSelectorActivity.this, path, (ImageView) row.getChildAt(0));
            }
            return row;
        }
    }
}
