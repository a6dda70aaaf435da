// Stand-in for TakePhoto (com.binfen.takephoto.model.CompressConfig): how taken/picked pictures get compressed.
package com.binfen.takephoto.model;

public class CompressConfig {

    private final LubanOptions lubanOptions;

    private CompressConfig(LubanOptions lubanOptions) {
        this.lubanOptions = lubanOptions;
    }

    public static CompressConfig ofLuban(LubanOptions options) {
        return new CompressConfig(options);
    }

    public LubanOptions getLubanOptions() {
        return lubanOptions;
    }
}
