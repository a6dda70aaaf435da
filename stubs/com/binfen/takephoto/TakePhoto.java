// Stand-in for TakePhoto (com.binfen.takephoto.TakePhoto): take a photo or pick pictures, optionally compressed.
package com.binfen.takephoto;

import android.content.Intent;
import android.os.Bundle;

import com.binfen.takephoto.model.CompressConfig;
import com.binfen.takephoto.model.CropOptions;
import com.binfen.takephoto.model.TResult;

public interface TakePhoto {

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    void onPickMulti(int limit);

    void onPickMultiWithCrop(int limit, CropOptions options);

    void takePhoto();

    void takePhotoWithCrop(CropOptions options);
}
