// Stand-in for TakePhoto (com.binfen.takephoto.model.CropOptions): crop settings; the app only builds the default
// ones, which keep the whole picture.
package com.binfen.takephoto.model;

public class CropOptions {

    private CropOptions() {
    }

    public static class Builder {
        public CropOptions create() {
            return new CropOptions();
        }
    }
}
