// Stands in for Android-Image-Cropper's CropImageView (com.theartofdev.edmodo:android-image-cropper),
// which no registry here serves. Only its two option enums are used by the app.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** When the crop window's guidelines show. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /** The crop window's shape; the cropped image itself is always a rectangle. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
