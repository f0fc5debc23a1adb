// Stand-in for CameraX's image-analysis config options (CameraX is not served on Maven Central).
package b.d.b.n3;

public interface t0 {
    /** Backpressure strategy (0 keeps only the latest frame); the stand-in sends one frame per bind. */
    q0.a_2<Integer> s = new q0.a_2<Integer>("camera.backpressureStrategy");
}
