// Replacement for the yancy imageselector library: the selector settings built by ImageConfig.Builder as the app
// calls it. The camera is not rebuilt, so showCamera() and filePath() only accept the call.
package com.yancy.imageselector;

import java.util.ArrayList;

public class ImageConfig {

    final ImageLoader loader;
    final int steepToolBarColor;
    final int titleBgColor;
    final int titleSubmitTextColor;
    final int titleTextColor;
    final boolean multiSelect;
    final int maxSize;
    final ArrayList<String> pathList;
    final int requestCode;

    private ImageConfig(Builder b) {
        loader = b.loader;
        steepToolBarColor = b.steepToolBarColor;
        titleBgColor = b.titleBgColor;
        titleSubmitTextColor = b.titleSubmitTextColor;
        titleTextColor = b.titleTextColor;
        multiSelect = b.multiSelect;
        maxSize = b.maxSize;
        pathList = b.pathList;
        requestCode = b.requestCode;
    }

    public static class Builder {
        private final ImageLoader loader;
        private int steepToolBarColor = 0xFF3F51B5;
        private int titleBgColor = 0xFF3F51B5;
        private int titleSubmitTextColor = 0xFFFFFFFF;
        private int titleTextColor = 0xFFFFFFFF;
        private boolean multiSelect = true;
        private int maxSize = 9;
        private ArrayList<String> pathList = new ArrayList<>();
        private int requestCode = 1002;

        public Builder(ImageLoader loader) {
            this.loader = loader;
        }

        public Builder steepToolBarColor(int color) {
            this.steepToolBarColor = color;
            return this;
        }

        public Builder titleBgColor(int color) {
            this.titleBgColor = color;
            return this;
        }

        public Builder titleSubmitTextColor(int color) {
            this.titleSubmitTextColor = color;
            return this;
        }

        public Builder titleTextColor(int color) {
            this.titleTextColor = color;
            return this;
        }

        public Builder singleSelect() {
            this.multiSelect = false;
            return this;
        }

        public Builder mutiSelectMaxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder pathList(ArrayList<String> pathList) {
            this.pathList = pathList;
            return this;
        }

        public Builder filePath(String filePath) {
            return this;
        }

        public Builder showCamera() {
            return this;
        }

        public Builder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public ImageConfig build() {
            return new ImageConfig(this);
        }
    }
}
