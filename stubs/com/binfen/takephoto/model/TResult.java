// Stand-in for TakePhoto (com.binfen.takephoto.model.TResult): the pictures one take/pick produced.
package com.binfen.takephoto.model;

import java.util.ArrayList;

public class TResult {

    private final ArrayList<TImage> images;

    private TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public static TResult of(ArrayList<TImage> images) {
        return new TResult(images == null ? new ArrayList<TImage>() : images);
    }

    public ArrayList<TImage> getImageList() {
        return images;
    }

    /** The first picture, or null. */
    public TImage getTImage() {
        return images.isEmpty() ? null : images.get(0);
    }
}
