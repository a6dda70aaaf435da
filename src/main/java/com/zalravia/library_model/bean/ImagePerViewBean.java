/*
 * The address is fixed when the object is built but can be replaced later. Both values reach the
 * preview only through the IThumbViewInfo getters.
 */
package com.zalravia.library_model.bean;

import android.graphics.Rect;
import com.previewlibrary.enitity.IThumbViewInfo;
import java.io.Serializable;

/**
 * A picture to preview: its address and the on-screen bounds of its thumbnail.
 */
public class ImagePerViewBean implements IThumbViewInfo, Serializable {
    private String url;
    /**
     * Being transient, the bounds are dropped by Java serialization, so a deserialized copy
     * returns null from getBounds until setBounds is called.
     */
    private transient Rect bounds;

    public ImagePerViewBean(String url) {
        this.url = url;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Rect getBounds() {
        return bounds;
    }

    public void setBounds(Rect bounds) {
        this.bounds = bounds;
    }
}
