// Stand-in for TakePhoto (com.binfen.takephoto.TakePhotoImpl): takes a photo with the camera app or picks pictures
// with the system picker, copies them into the app's cache, compresses them (JPEG, down to LubanOptions' max size)
// and reports them to the TakeResultListener. The default CropOptions keep the whole picture.
package com.binfen.takephoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.binfen.takephoto.model.CompressConfig;
import com.binfen.takephoto.model.CropOptions;
import com.binfen.takephoto.model.TImage;
import com.binfen.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhotoImpl implements TakePhoto {

    private static final int REQUEST_CAMERA = 0x3001;
    private static final int REQUEST_PICK = 0x3002;
    private static final String KEY_LIMIT = "takephoto.limit";

    private final Activity activity;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;
    private int limit = 1;

    public TakePhotoImpl(Activity activity, TakeResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) limit = savedInstanceState.getInt(KEY_LIMIT, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(KEY_LIMIT, limit);
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // The showCompressDialog flag is ignored in this stub, so no progress dialog appears while
        // compressing, unlike TakePhoto, which shows one when the flag is true.
        this.compressConfig = config;
    }

    @Override
    public void onPickMulti(int limit) {
        this.limit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, this.limit > 1);
        start(intent, REQUEST_PICK);
    }

    @Override
    public void onPickMultiWithCrop(int limit, CropOptions options) {
        // The crop options are dropped in this stub, so picked pictures are never cropped, whereas
        // TakePhoto crops each one with the given options.
        onPickMulti(limit);
    }

    @Override
    public void takePhoto() {
        this.limit = 1;
        start(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    @Override
    public void takePhotoWithCrop(CropOptions options) {
        // The crop options are dropped here too, so the taken picture is not cropped, unlike
        // TakePhoto.
        takePhoto();
    }

    private void start(Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            listener.takeFail(TResult.of(null), "no app to handle " + intent.getAction());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA && requestCode != REQUEST_PICK) return;
        if (resultCode != Activity.RESULT_OK) {
            listener.takeCancel();
            return;
        }
        try {
            ArrayList<TImage> images = new ArrayList<>();
            if (requestCode == REQUEST_CAMERA) {
                // Only the small thumbnail that the camera app returns in the data extra is kept,
                // since this stub passes no output Uri; TakePhoto instead has the camera write the
                // full-size picture to a file.
                Bitmap bitmap = data == null || data.getExtras() == null ? null : (Bitmap) data.getExtras().get("data");
                if (bitmap == null) throw new IllegalStateException("the camera returned no picture");
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
                images.add(TImage.of(file.getAbsolutePath(), TImage.FromType.CAMERA));
            } else {
                for (Uri uri : pickedUris(data)) {
                    if (images.size() >= limit) break;
                    images.add(TImage.of(copyToCache(uri).getAbsolutePath(), TImage.FromType.OTHER));
                }
                if (images.isEmpty()) throw new IllegalStateException("nothing was picked");
            }
            for (TImage image : images) compress(image);
            listener.takeSuccess(TResult.of(images));
        } catch (Exception e) {
            listener.takeFail(TResult.of(null), String.valueOf(e.getMessage()));
        }
    }

    private static ArrayList<Uri> pickedUris(Intent data) {
        ArrayList<Uri> uris = new ArrayList<>();
        if (data == null) return uris;
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private File newFile() {
        File dir = new File(activity.getCacheDir(), "takephoto");
        if (!dir.exists()) dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }

    private File copyToCache(Uri uri) throws Exception {
        File file = newFile();
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) throw new IllegalStateException("cannot read " + uri);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        }
        return file;
    }

    /** Re-encodes as JPEG, lowering quality and then size until it fits the max size; without compression the copy is the original. */
    private void compress(TImage image) throws Exception {
        int maxSize = compressConfig == null || compressConfig.getLubanOptions() == null
                ? 0 : compressConfig.getLubanOptions().getMaxSize();
        File original = new File(image.getOriginalPath());
        if (compressConfig == null || maxSize <= 0 || original.length() <= maxSize) {
            image.setCompressPath(image.getOriginalPath());
            image.setCompressed(compressConfig != null);
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(image.getOriginalPath());
        if (bitmap == null) throw new IllegalStateException("not a picture: " + image.getOriginalPath());
        byte[] bytes;
        int quality = 90;
        while (true) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            bytes = out.toByteArray();
            if (bytes.length <= maxSize || (quality <= 10 && bitmap.getWidth() <= 64)) break;
            if (quality > 10) {
                quality -= 10;
            } else {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / 2),
                        Math.max(1, bitmap.getHeight() / 2), true);
            }
        }
        File file = newFile();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        image.setCompressPath(file.getAbsolutePath());
        image.setCompressed(true);
    }
}
