// Stand-in for the image picker library (not the real library): one picked picture.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/** A picture on the device; the result list of the picker holds these. */
public class ImageItem implements Serializable {

    /** Absolute path of the picture file. */
    public String path;

    /**
     * Has no equals here, so items compare by identity; the library's ImageItem compares path and
     * time added.
     */
    public ImageItem(String path) {
        this.path = path;
    }
}
