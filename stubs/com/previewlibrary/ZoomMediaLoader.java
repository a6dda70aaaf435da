// Stand-in for ZoomPreviewPicture (com.previewlibrary.ZoomMediaLoader): holds the image loader the preview uses.
package com.previewlibrary;

import com.previewlibrary.loader.IZoomMediaLoader;

public class ZoomMediaLoader {

    private static final ZoomMediaLoader INSTANCE = new ZoomMediaLoader();
    private volatile IZoomMediaLoader loader;

    public static ZoomMediaLoader getInstance() {
        return INSTANCE;
    }

    public void init(IZoomMediaLoader loader) {
        this.loader = loader;
    }

    /** The loader given to init; throws when none was given yet. */
    public IZoomMediaLoader getLoader() {
        if (loader == null) throw new NullPointerException("ZoomMediaLoader.init(loader) was not called");
        return loader;
    }
}
