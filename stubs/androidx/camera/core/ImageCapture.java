// Stand-in for CameraX's ImageCapture (CameraX is not served on Maven Central): takes the bound
// camera's frame as a JPEG, in memory or into a file.
package androidx.camera.core;

import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.util.Log;

import androidx.camera.core.impl.MutableOptionsBundle;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ImageCapture extends UseCase {
    /**
     * Every picture uses this quality; CameraX derives it from the capture mode, which this stub
     * ignores.
     */
    public static final int JPEG_QUALITY = 95;

    /** Runs the saving work, one picture at a time. */
    private final Executor saveExecutor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ImageCapture");
        thread.setDaemon(true);
        return thread;
    });

    ImageCapture(MutableOptionsBundle config) {
        super(config);
    }

    /** Builder over a config it keeps, so options set on the config later still apply. */
    public static class Builder {
        private final MutableOptionsBundle config;

        public Builder(MutableOptionsBundle config) {
            this.config = config;
        }

        public ImageCapture build() {
            return new ImageCapture(config);
        }
    }

    /** Receives a taken picture in memory; it must close the image. */
    public abstract static class OnImageCapturedCallback {
        public abstract void onCaptureSuccess(ImageProxy image);

        public void onError(ImageCaptureException error) {
            // CameraX's default onError does nothing; this stub logs the failure.
            Log.e("ImageCapture", "Taking a picture failed", error);
        }
    }

    /** Told when a picture was saved, or why it was not. */
    public interface OnImageSavedCallback {
        void onImageSaved(OutputFileResults outputFileResults);

        void onError(ImageCaptureException error);
    }

    /** Where a saved picture goes: a file. */
    public static class OutputFileOptions {
        /**
         * Only a file target; CameraX also takes MediaStore and OutputStream targets.
         */
        private final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    /** What a save wrote to. */
    public static class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    /** Takes a picture and hands it to the callback, on the executor, as a JPEG image. */
    public void takePicture(Executor executor, OnImageCapturedCallback callback) {
        final Bitmap seen = frame;
        executor.execute(() -> {
            try {
                byte[] jpeg = jpeg(seen);
                ImageProxy.FrameImage image = new ImageProxy.FrameImage(ImageFormat.JPEG,
                        seen.getWidth(), seen.getHeight(), new ImageProxy.PlaneProxy(ByteBuffer.wrap(jpeg), 0, 0));
                // Rotation is always 0 here, while CameraX reports the sensor's rotation.
                callback.onCaptureSuccess(new ImageProxy(image, 0));
            } catch (IOException e) {
                callback.onError(new ImageCaptureException("Taking a picture failed", e));
            }
        });
    }

    /** Writes a picture as a JPEG file, then tells the callback on the executor. */
    public void takePicture(OutputFileOptions options, Executor executor, OnImageSavedCallback callback) {
        saveExecutor.execute(() -> {
            try {
                byte[] jpeg = jpeg(frame);
                try (OutputStream out = new FileOutputStream(options.file)) {
                    out.write(jpeg);
                }
                OutputFileResults results = new OutputFileResults(Uri.fromFile(options.file));
                executor.execute(() -> callback.onImageSaved(results));
            } catch (IOException | RuntimeException e) {
                executor.execute(() -> callback.onError(new ImageCaptureException("Saving a picture failed", e)));
            }
        });
    }

    /** The frame the camera sees now, as JPEG bytes. */
    static byte[] jpeg(Bitmap seen) throws IOException {
        if (seen == null) {
            throw new IOException("Not bound to a camera");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!seen.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
            throw new IOException("Cannot encode the frame as JPEG");
        }
        return out.toByteArray();
    }
}
