// Stand-in for CameraX's mutable config (CameraX is not served on Maven Central).
package b.d.b.n3;

import java.util.HashMap;
import java.util.Map;

public class k1 implements q0 {
    private final Map<q0.a_2<?>, Object> options = new HashMap<q0.a_2<?>, Object>();

    /** A new empty config. */
    public static k1 A() {
        return new k1();
    }

    /** Sets the option. */
    public <T> void C(q0.a_2<T> option, q0.c_2 priority, T value) {
        options.put(option, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T a(q0.a_2<T> option) {
        return (T) options.get(option);
    }
}
