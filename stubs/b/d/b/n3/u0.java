// Stand-in for CameraX's image-capture config options (CameraX is not served on Maven Central).
package b.d.b.n3;

public interface u0 {
    /** Capture mode (0 favours quality); the stand-in always encodes at one quality. */
    q0.a_2<Integer> s = new q0.a_2<Integer>("camera.captureMode");
}
