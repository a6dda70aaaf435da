// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeWebView): a WebView whose pages call native handlers through
// window.WebViewJavascriptBridge.callHandler(name, data, callback) / send(data, callback); answers go back to the callback.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Only page-to-native calls work in this stub; JsBridge's BridgeWebView also offers callHandler
 * and send, so native code can call handlers on the page.
 */
public class BridgeWebView extends WebView {

    static final String INTERFACE_NAME = "__nativeBridge";

    /** Page side of the bridge, injected when a page finishes loading. */
    static final String BRIDGE_JS = "(function(){if(window.WebViewJavascriptBridge)return;"
            + "var callbacks={},seq=0;"
            + "function post(name,data,cb){var id='';if(cb){id='cb_'+(++seq);callbacks[id]=cb;}"
            + "var d=(typeof data==='string')?data:(data==null?null:JSON.stringify(data));"
            + "window." + INTERFACE_NAME + ".postMessage(JSON.stringify({handlerName:name,data:d,callbackId:id}));}"
            + "window.WebViewJavascriptBridge={"
            + "callHandler:function(name,data,cb){post(name,data,cb);},"
            + "send:function(data,cb){post(null,data,cb);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e);})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), INTERFACE_NAME);
        setWebViewClient(new BridgeWebViewClient(this));
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) handlers.put(handlerName, handler);
    }

    void injectBridge() {
        evaluateJavascript(BRIDGE_JS, null);
    }

    /** Runs the handler the message names (or the default one) on the main thread. */
    void dispatch(String message) {
        final String handlerName;
        final String data;
        final String callbackId;
        try {
            JSONObject json = new JSONObject(message);
            handlerName = json.isNull("handlerName") ? null : json.optString("handlerName");
            data = json.isNull("data") ? null : json.optString("data");
            callbackId = json.optString("callbackId", "");
        } catch (JSONException e) {
            return;
        }
        BridgeHandler handler = handlerName == null ? defaultHandler : handlers.get(handlerName);
        if (handler == null) return;
        CallBackFunction function = new CallBackFunction() {
            @Override
            public void onCallBack(final String answer) {
                if (callbackId.isEmpty()) return;
                final String js = "WebViewJavascriptBridge._handleResponse(" + JSONObject.quote(callbackId)
                        + "," + JSONObject.quote(answer == null ? "" : answer) + ");";
                if (Looper.myLooper() == Looper.getMainLooper()) evaluateJavascript(js, null);
                else mainHandler.post(() -> evaluateJavascript(js, null));
            }
        };
        handler.handler(data, function);
    }

    private final class NativeSide {
        @JavascriptInterface
        public void postMessage(final String message) {
            mainHandler.post(() -> dispatch(message));
        }
    }
}
