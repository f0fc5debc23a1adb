// Stand-in for CameraX's initialization exception (CameraX is not served on Maven Central).
package androidx.camera.core;

public class InitializationException extends Exception {
    /**
     * Only a message; CameraX also has constructors taking a cause.
     */
    public InitializationException(String message) {
        super(message);
    }
}
