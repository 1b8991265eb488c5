// Replacement for the lzy imagepicker library: the members this app calls. The settings singleton read by
// ImageGridActivity (loader, single/multi mode, select limit) and the result code and extra key. Camera,
// cropping and output sizing are not rebuilt, so those setters only accept the call.
package com.lzy.imagepicker;

import com.lzy.imagepicker.loader.ImageLoader;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;

public class ImagePicker {

    public static final int RESULT_CODE_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    /** Folder whose image files (searched with subfolders) the grid lists; null means the public Pictures folder. */
    public static File imageDirectory;

    private static ImagePicker instance;

    private ImageLoader imageLoader;
    private boolean multiMode = true;
    private int selectLimit = 9;

    public static synchronized ImagePicker getInstance() {
        if (instance == null) {
            instance = new ImagePicker();
        }
        return instance;
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public void setMultiMode(boolean multiMode) {
        this.multiMode = multiMode;
    }

    public boolean isMultiMode() {
        return multiMode;
    }

    public void setSelectLimit(int selectLimit) {
        this.selectLimit = selectLimit;
    }

    public int getSelectLimit() {
        return selectLimit;
    }

    /**
     * Ignored here, as are the crop and output setters below; the library stores these settings.
     */
    public void setShowCamera(boolean showCamera) {
    }

    public void setCrop(boolean crop) {
    }

    public void setSaveRectangle(boolean saveRectangle) {
    }

    public void setStyle(CropImageView.Style style) {
    }

    public void setFocusWidth(int focusWidth) {
    }

    public void setFocusHeight(int focusHeight) {
    }

    public void setOutPutX(int outPutX) {
    }

    public void setOutPutY(int outPutY) {
    }
}
