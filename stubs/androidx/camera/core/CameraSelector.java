// Stand-in for CameraX's CameraSelector (CameraX is not served on Maven Central): a camera is
// selected when it passes every filter.
package androidx.camera.core;

import java.util.LinkedHashSet;

public class CameraSelector {
    public static final int LENS_FACING_BACK = 1;

    private final LinkedHashSet<CameraFilter> filters;

    public CameraSelector(LinkedHashSet<CameraFilter> filters) {
        this.filters = filters;
    }

    /**
     * CameraX has no such method; here every filter must accept the facing.
     */
    public boolean selects(int lensFacing) {
        for (CameraFilter filter : filters) {
            if (!filter.accepts(lensFacing)) {
                return false;
            }
        }
        return true;
    }
}
