// Stand-in for CameraX's surface config kinds (CameraX is not served on Maven Central): a
// stream's format type and size class.
package b.d.b.n3;

public final class w1 {
    /** Format type of a stream. */
    public enum b_2 {
        PRIV, YUV, JPEG
    }

    /** Size class of a stream. */
    public enum a_2 {
        PREVIEW, RECORD, MAXIMUM
    }
}
