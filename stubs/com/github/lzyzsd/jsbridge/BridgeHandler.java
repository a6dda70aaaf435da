// Stand-in for JsBridge (com.github.lzyzsd.jsbridge.BridgeHandler): native handler for a message sent by the page.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
