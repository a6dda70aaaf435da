// Stand-in for TakePhoto (com.binfen.takephoto.permission.InvokeListener): asked before each TakePhoto call that
// needs permissions; answers whether the call may run now.
package com.binfen.takephoto.permission;

import com.binfen.takephoto.model.InvokeParam;

public interface InvokeListener {
    TPermissionManager.State invoke(InvokeParam invokeParam);
}
