// Stand-in for CameraX's surface config (CameraX is not served on Maven Central): a stream's
// format type and size class.
package androidx.camera.core.impl;

public final class SurfaceConfig {
    /**
     * Public fields; CameraX exposes getConfigType and getConfigSize instead.
     */
    public final ConfigType type;
    public final ConfigSize size;

    private SurfaceConfig(ConfigType type, ConfigSize size) {
        this.type = type;
        this.size = size;
    }

    public static SurfaceConfig create(ConfigType type, ConfigSize size) {
        return new SurfaceConfig(type, size);
    }

    /** Format type of a stream. */
    public enum ConfigType {
        PRIV, YUV, JPEG
    }

    /** Size class of a stream. */
    public enum ConfigSize {
        PREVIEW, RECORD, MAXIMUM
    }
}
