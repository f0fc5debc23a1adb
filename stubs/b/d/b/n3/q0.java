// Stand-in for CameraX's config interface (CameraX is not served on Maven Central): options by key.
package b.d.b.n3;

public interface q0 {
    /** The value set for the option, or null. */
    <T> T a(a_2<T> option);

    /** An option key; its values are of type T. */
    final class a_2<T> {
        public final String id;

        public a_2(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /** How strongly an option is set. The stand-in keeps the last value set whatever its priority. */
    enum c_2 {
        OPTIONAL
    }
}
