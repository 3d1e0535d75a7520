/*
 * Stand-in for Android-Image-Cropper's CropImageView (not served by any registry). The app uses
 * only its nested CropResult, so that is all it holds; the stand-in crops without a view (see
 * CropImageActivity).
 */
package com.theartofdev.edmodo.cropper;

import android.net.Uri;

/**
 * Holder of the crop result type.
 */
public class CropImageView {

    private CropImageView() {
    }

    /**
     * Outcome of a crop: the cropped image's Uri, or the error that stopped it.
     */
    public static class CropResult {

        private final Uri uri;
        private final Exception error;

        CropResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }
}
