// Stand-in for ML Kit's input image (not served on Maven Central): a bitmap, or a camera Image
// (JPEG, or YUV_420_888 converted to JPEG), with its rotation.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import android.util.Log;

import com.google.mlkit.vision.common.internal.ImageConvertUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public class InputImage {
    private final Bitmap bitmap;
    private final Image image;
    private final int width, height, rotation;

    /**
     * Public here, while the library builds inputs through InputImage.fromBitmap and
     * fromMediaImage instead of constructors.
     */
    public InputImage(Bitmap bitmap, int rotation) {
        this.bitmap = bitmap;
        this.image = null;
        this.width = bitmap != null ? bitmap.getWidth() : 0;
        this.height = bitmap != null ? bitmap.getHeight() : 0;
        // The rotation is not checked here, while the library accepts only 0, 90, 180 or 270 and
        // throws on other values.
        this.rotation = rotation;
    }

    public InputImage(Image image, int width, int height, int rotation) {
        this.bitmap = null;
        this.image = image;
        this.width = width;
        this.height = height;
        this.rotation = rotation;
    }

    /** Records the input's format, source, time, size and rotation in the log. */
    public static void logCreation(int format, int source, long elapsedRealtime, int height, int width, int size, int rotation) {
        Log.d("InputImage", "format=" + format + " source=" + source + " at=" + elapsedRealtime + " size=" + width + "x" + height
                + " bytes=" + size + " rotation=" + rotation);
    }

    /** The upright bitmap; throws IllegalStateException saying why when there is none. */
    public Bitmap getBitmap() {
        Bitmap b = bitmap;
        if (b == null && image != null) {
            byte[] jpeg = jpegBytes();
            b = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        }
        if (b == null) {
            throw new IllegalStateException("The input image has no bitmap that can be decoded");
        }
        return ImageConvertUtils.rotateBitmap(b, rotation, width, height);
    }

    private byte[] jpegBytes() {
        Image.Plane[] planes = image.getPlanes();
        if (image.getFormat() == ImageFormat.JPEG) {
            ByteBuffer buffer = planes[0].getBuffer().duplicate();
            buffer.rewind();
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            return bytes;
        }
        if (image.getFormat() != ImageFormat.YUV_420_888 || planes.length < 3) {
            throw new IllegalStateException("Unsupported image format " + image.getFormat() + " (JPEG or YUV_420_888 only)");
        }
        int w = image.getWidth(), h = image.getHeight();
        byte[] nv21 = new byte[w * h + 2 * (w / 2) * (h / 2)]; // Y, then interleaved V and U
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                nv21[y * w + x] = planes[0].getBuffer().get(y * planes[0].getRowStride() + x * planes[0].getPixelStride());
            }
        }
        int o = w * h;
        for (int y = 0; y < h / 2; y++) {
            for (int x = 0; x < w / 2; x++) {
                nv21[o++] = planes[2].getBuffer().get(y * planes[2].getRowStride() + x * planes[2].getPixelStride());
                nv21[o++] = planes[1].getBuffer().get(y * planes[1].getRowStride() + x * planes[1].getPixelStride());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, w, h, null).compressToJpeg(new Rect(0, 0, w, h), 95, out);
        return out.toByteArray();
    }
}
