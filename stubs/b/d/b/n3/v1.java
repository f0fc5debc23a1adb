// Stand-in for CameraX's surface combination (CameraX is not served on Maven Central): which
// surface configs (o) can stream together. The app only makes empty ones.
package b.d.b.n3;

public class v1 {
}
