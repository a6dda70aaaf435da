// Stand-in for ZoomPreviewPicture (com.previewlibrary.enitity.IThumbViewInfo): one picture to preview, with the
// on-screen bounds of its thumbnail.
package com.previewlibrary.enitity;

import android.graphics.Rect;

public interface IThumbViewInfo {
    String getUrl();

    Rect getBounds();
}
