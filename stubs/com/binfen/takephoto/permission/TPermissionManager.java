// Stand-in for TakePhoto (com.binfen.takephoto.permission.TPermissionManager): which permissions a TakePhoto call
// needs, asking for the missing ones (request code 119), and running the held call once they are granted.
package com.binfen.takephoto.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import com.binfen.takephoto.TakePhoto;
import com.binfen.takephoto.model.InvokeParam;
import com.binfen.takephoto.model.TContextWrap;
import com.binfen.takephoto.model.TResult;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class TPermissionManager {

    public static final int REQUEST_CODE = 119;

    public enum State {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    static boolean needsCamera(Method method) {
        return method.getName().startsWith("takePhoto");
    }

    static boolean needsPermission(Method method) {
        String name = method.getName();
        return name.startsWith("takePhoto") || name.startsWith("onPick");
    }

    private static String readImagesPermission() {
        return Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : Manifest.permission.READ_EXTERNAL_STORAGE;
    }

    /** GRANTED when the call's permissions are held, NOT_NEED when it needs none, else asks for them and answers WAIT. */
    public static State checkPermission(TContextWrap contextWrap, Method method) {
        if (!needsPermission(method)) return State.NOT_NEED;
        Activity activity = contextWrap.getActivity();
        List<String> missing = new ArrayList<>();
        List<String> wanted = new ArrayList<>();
        if (needsCamera(method)) wanted.add(Manifest.permission.CAMERA);
        else wanted.add(readImagesPermission());
        for (String permission : wanted) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) missing.add(permission);
        }
        if (missing.isEmpty()) return State.GRANTED;
        activity.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
        return State.WAIT;
    }

    public static State onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) return State.DENIED;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) return State.DENIED;
        }
        return State.GRANTED;
    }

    /** Runs the held call when granted; otherwise the listener hears takeFail. */
    public static void handlePermissionsResult(Activity activity, State state, InvokeParam invokeParam,
                                               TakePhoto.TakeResultListener listener) {
        if (state == State.GRANTED) {
            if (invokeParam == null) return;
            try {
                Object target = invokeParam.getProxy();
                if (target instanceof TakePhotoProxyHandler) target = ((TakePhotoProxyHandler) target).delegate;
                invokeParam.getMethod().invoke(target, invokeParam.getArgs());
            } catch (Exception e) {
                listener.takeFail(TResult.of(null), String.valueOf(e.getMessage()));
            }
        } else {
            listener.takeFail(TResult.of(null), "permission denied");
        }
    }
}
