// Stand-in for ZoomPreviewPicture (com.previewlibrary.loader.IZoomMediaLoader): the app's image loader used by the
// preview screen.
package com.previewlibrary.loader;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

public interface IZoomMediaLoader {
    /** Loads path into imageView and tells target when done. */
    void displayImage(Activity activity, String path, ImageView imageView, MySimpleTarget target);

    /** The preview screen stopped: pending loads for it may be dropped. */
    void onStop(Activity activity);

    void clearMemory(Context context);
}
