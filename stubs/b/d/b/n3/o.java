// Stand-in for CameraX's surface config (CameraX is not served on Maven Central): a stream's
// format type and size class.
package b.d.b.n3;

public class o {
    public final w1.b_2 type;
    public final w1.a_2 size;

    public o(w1.b_2 type, w1.a_2 size) {
        this.type = type;
        this.size = size;
    }
}
