// Stand-in for TakePhoto (com.binfen.takephoto.model.LubanOptions): limits for compressing pictures.
package com.binfen.takephoto.model;

public class LubanOptions {

    private int maxSize;

    private LubanOptions() {
    }

    /** Largest compressed file, in bytes (0: no limit). */
    public int getMaxSize() {
        return maxSize;
    }

    public static class Builder {
        private final LubanOptions options = new LubanOptions();

        public Builder setMaxSize(int maxSize) {
            options.maxSize = maxSize;
            return this;
        }

        public LubanOptions create() {
            return options;
        }
    }
}
