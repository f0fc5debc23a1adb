// Stand-in for CameraX's mutable config (CameraX is not served on Maven Central).
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public class MutableOptionsBundle implements Config {
    private final Map<Config.Option<?>, Object> options = new HashMap<Config.Option<?>, Object>();

    /** A new empty config. */
    public static MutableOptionsBundle create() {
        return new MutableOptionsBundle();
    }

    /** Sets the option. */
    public <T> void insertOption(Config.Option<T> option, Config.OptionPriority priority, T value) {
        options.put(option, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T retrieveOption(Config.Option<T> option) {
        // A missing option gives null here; CameraX throws IllegalArgumentException unless a
        // default is passed.
        return (T) options.get(option);
    }
}
