// Stand-in for TakePhoto (com.binfen.takephoto.permission.TakePhotoProxyHandler): wraps a TakePhoto so that each call
// needing permissions first asks the InvokeListener and runs only when it answers GRANTED or NOT_NEED.
package com.binfen.takephoto.permission;

import com.binfen.takephoto.TakePhoto;
import com.binfen.takephoto.model.InvokeParam;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class TakePhotoProxyHandler implements InvocationHandler {

    private final InvokeListener listener;
    TakePhoto delegate;

    private TakePhotoProxyHandler(InvokeListener listener) {
        this.listener = listener;
    }

    public static TakePhotoProxyHandler of(InvokeListener listener) {
        return new TakePhotoProxyHandler(listener);
    }

    public Object bind(TakePhoto delegate) {
        this.delegate = delegate;
        return Proxy.newProxyInstance(delegate.getClass().getClassLoader(), new Class<?>[]{TakePhoto.class}, this);
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == TakePhoto.class && TPermissionManager.needsPermission(method)) {
            TPermissionManager.State state = listener.invoke(new InvokeParam(this, method, args));
            if (state != TPermissionManager.State.GRANTED && state != TPermissionManager.State.NOT_NEED) return null;
        }
        try {
            return method.invoke(delegate, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
