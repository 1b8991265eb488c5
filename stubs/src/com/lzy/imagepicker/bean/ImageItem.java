// Replacement for the lzy imagepicker library: a picked image (its file path), returned in the result list.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {

    public String path;
}
