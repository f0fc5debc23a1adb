// Stand-in for ML Kit's image-conversion helper (not served on Maven Central): turns a bitmap by a rotation.
package com.google.mlkit.vision.common.internal;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class ImageConvertUtils {
    /** Returns the bitmap turned clockwise by rotation degrees (0 or a null bitmap: returned as is). */
    public static Bitmap rotateBitmap(Bitmap bitmap, int rotation, int width, int height) {
        if (bitmap == null || rotation == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
