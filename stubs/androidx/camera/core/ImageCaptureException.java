// Stand-in for CameraX's image-capture error (CameraX is not served on Maven Central).
package androidx.camera.core;

public class ImageCaptureException extends Exception {
    /**
     * There is no error code here, unlike CameraX's constructor and getImageCaptureError.
     */
    public ImageCaptureException(String message, Throwable cause) {
        super(message, cause);
    }
}
