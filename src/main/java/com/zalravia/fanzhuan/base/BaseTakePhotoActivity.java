/*
 * Lets a screen pick images from the gallery or take a photo, and hands the results to the
 * TakePhoto result callbacks that subclasses implement. A TakePhoto instance is built lazily and
 * wrapped in a permission proxy bound to this activity. It receives each lifecycle event: create,
 * save state and activity results. When the proxy's permission check answers WAIT, invoke() stores
 * the pending call in invokeParam, and onRequestPermissionsResult later passes that call to the
 * permission manager. Two pickers, a plain dialog and a bottom sheet, both turn on Luban
 * compression before launching the camera or a multi-pick gallery.
 */
package com.zalravia.fanzhuan.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModel;

import com.binfen.takephoto.TakePhoto;
import com.binfen.takephoto.TakePhotoImpl;
import com.binfen.takephoto.model.CompressConfig;
import com.binfen.takephoto.model.CropOptions;
import com.binfen.takephoto.model.InvokeParam;
import com.binfen.takephoto.model.LubanOptions;
import com.binfen.takephoto.model.TContextWrap;
import com.binfen.takephoto.permission.InvokeListener;
import com.binfen.takephoto.permission.TPermissionManager;
import com.binfen.takephoto.permission.TakePhotoProxyHandler;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.zalravia.common.base.mvvm.CommonVMActivity;
import com.zalravia.fanzhuan.R;

public abstract class BaseTakePhotoActivity<VM extends ViewModel> extends CommonVMActivity<VM> implements InvokeListener, TakePhoto.TakeResultListener {

    /**
     * Pending call, saved only when a permission check answers WAIT; it is passed to
     * TPermissionManager.handlePermissionsResult once the user answers, and stays null until the
     * first WAIT.
     */
    private InvokeParam invokeParam;
    private TakePhoto takePhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the picker restores its saved state before the base
        // class's onCreate runs.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards camera, gallery and crop results so TakePhoto can process them and report
        // through this activity's TakeResultListener methods.
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the permission manager's own request code is routed to it; results for other codes
        // are left to the superclass call above.
        if (TPermissionManager.REQUEST_CODE == requestCode) {
            TPermissionManager.handlePermissionsResult(this, TPermissionManager.onRequestPermissionsResult(permissions, grantResults), invokeParam, this);
        }
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // Built once per activity; the proxy sends each TakePhoto call through invoke() on
            // this activity for a permission check, and the impl reports results back to this
            // activity as its TakeResultListener.
            takePhoto = (TakePhoto) TakePhotoProxyHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public TPermissionManager.State invoke(InvokeParam invokeParam) {
        // The state is returned to the proxy; only WAIT keeps the call, because the permission
        // prompt is then pending and onRequestPermissionsResult will need invokeParam.
        TPermissionManager.State state = TPermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (TPermissionManager.State.WAIT.equals(state)) {
            this.invokeParam = invokeParam;
        }
        return state;

    }

    protected void showChoseDialog(int limit, boolean withCrop) {
        // Position 0 opens the gallery and any other position opens the camera, so the order of
        // the two items matters.
        String[] items = {"相册", "拍照"};
        new AlertDialog.Builder(this)
                .setItems(items, (dialog, position) -> {
                    if (position == 0) {//相册
                        // Compression is turned on before every launch with a ceiling of 1024 *
                        // 1024 * 2 = 2,097,152 bytes, the same in all four launch paths of both
                        // pickers.
                        getTakePhoto().onEnableCompress(CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(1024 * 1024 * 2).create()), true);
                        if (withCrop) {
                            getTakePhoto().onPickMultiWithCrop(limit, new CropOptions.Builder().create());
                        } else {
                            // limit caps how many images the gallery may return; the camera
                            // branches ignore it.
                            getTakePhoto().onPickMulti(limit);
                        }
                    } else {
                        getTakePhoto().onEnableCompress(CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(1024 * 1024 * 2).create()), true);
                        if (withCrop) {
                            getTakePhoto().takePhotoWithCrop(new CropOptions.Builder().create());
                        } else {
                            getTakePhoto().takePhoto();
                        }
                    }
                })
                .show();
    }

    public void showChosePhotoDialog(int limit, boolean withCrop) {
        QMUIBottomSheet photoSelectBottomSheet = new QMUIBottomSheet(this);
        photoSelectBottomSheet.addContentView(R.layout.flip_dialog_select_album_camera);

        // Root of the inflated content layout, used to find the three action views by id.
        View view = photoSelectBottomSheet.getRootView();

        AppCompatTextView tvOpenCamera = view.findViewById(R.id.tv_open_camera);
        tvOpenCamera.setText("拍照");
        tvOpenCamera.setOnClickListener(v -> {
            getTakePhoto().onEnableCompress(CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(1024 * 1024 * 2).create()), true);
            if (withCrop) {
                getTakePhoto().takePhotoWithCrop(new CropOptions.Builder().create());
            } else {
                getTakePhoto().takePhoto();
            }
            // Each action closes the sheet after launching; every call builds a new sheet, so none
            // is reused.
            if (photoSelectBottomSheet.isShowing()) photoSelectBottomSheet.dismiss();
        });

        AppCompatTextView tvOpenAlbum = view.findViewById(R.id.tv_open_album);
        tvOpenAlbum.setText("从相册中选择");
        tvOpenAlbum.setOnClickListener(v -> {
            getTakePhoto().onEnableCompress(CompressConfig.ofLuban(new LubanOptions.Builder().setMaxSize(1024 * 1024 * 2).create()), true);
            if (withCrop) {
                getTakePhoto().onPickMultiWithCrop(limit, new CropOptions.Builder().create());
            } else {
                getTakePhoto().onPickMulti(limit);
            }
            if (photoSelectBottomSheet.isShowing()) photoSelectBottomSheet.dismiss();
        });

        AppCompatTextView tvDismiss = view.findViewById(R.id.tv_dismiss);
        tvDismiss.setText("取消");
        tvDismiss.setOnClickListener(v -> {
            if (photoSelectBottomSheet.isShowing()) photoSelectBottomSheet.dismiss();
        });

        if (photoSelectBottomSheet.isShowing()) {
            photoSelectBottomSheet.dismiss();
        }
        photoSelectBottomSheet.show();
    }

}
