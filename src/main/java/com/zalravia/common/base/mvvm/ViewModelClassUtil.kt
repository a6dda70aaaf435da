package com.zalravia.common.base.mvvm

import androidx.lifecycle.ViewModel
import java.lang.reflect.ParameterizedType

/**
 * Finds the ViewModel class a screen names as its type argument, walking up from the concrete
 * class (e.g. `FlipLiveListActivity : CommonVMActivity<MoreLiveViewModel>` gives MoreLiveViewModel,
 * `FlipWebViewActivity : BaseTakePhotoActivity<WebViewActViewModel>` gives WebViewActViewModel).
 */
@Suppress("UNCHECKED_CAST")
internal fun <VM : ViewModel> findViewModelClass(owner: Any): Class<VM> {
    var cls: Class<*>? = owner.javaClass
    while (cls != null && cls != Any::class.java) {
        val type = cls.genericSuperclass
        if (type is ParameterizedType) {
            for (arg in type.actualTypeArguments) {
                val raw = when (arg) {
                    is Class<*> -> arg
                    is ParameterizedType -> arg.rawType as? Class<*>
                    else -> null
                }
                if (raw != null && ViewModel::class.java.isAssignableFrom(raw)) {
                    return raw as Class<VM>
                }
            }
        }
        cls = cls.superclass
    }
    throw IllegalStateException("No ViewModel type argument found on ${owner.javaClass.name}")
}
