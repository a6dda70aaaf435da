/*
 * Passes a stored string back to JavaScript; a null callback is skipped.
 */
package com.zalravia.fanzhuan.ui.activity

import com.github.lzyzsd.jsbridge.CallBackFunction

/**
 * 将参数回调给JS
 **/
class CallBackAction(private val function: CallBackFunction?,private val params: String?): () -> Unit {

    override fun invoke() {
        function?.onCallBack(params)
    }
}
