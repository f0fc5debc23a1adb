// Stand-in for CameraX's config interface (CameraX is not served on Maven Central): options by key.
package androidx.camera.core.impl;

public interface Config {
    /** The value set for the option, or null. */
    <T> T retrieveOption(Option<T> option);

    /** An option key; its values are of type T. */
    final class Option<T> {
        /**
         * Keys match by identity here, while CameraX options compare by id and class.
         */
        public final String id;

        public Option(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return id;
        }
    }

    /** How strongly an option is set. The stand-in keeps the last value set whatever its priority. */
    enum OptionPriority {
        OPTIONAL
    }
}
