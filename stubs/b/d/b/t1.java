// Stand-in for CameraX's initialization exception (CameraX is not served on Maven Central).
package b.d.b;

public class t1 extends Exception {
    public t1(String message) {
        super(message);
    }
}
