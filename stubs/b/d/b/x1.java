// Stand-in for CameraX's CameraSelector (CameraX is not served on Maven Central): a camera is
// selected when it passes every filter.
package b.d.b;

import java.util.LinkedHashSet;

public class x1 {
    private final LinkedHashSet<v1> filters;

    public x1(LinkedHashSet<v1> filters) {
        this.filters = filters;
    }

    public boolean a(int lensFacing) {
        for (v1 filter : filters) {
            if (!filter.a(lensFacing)) {
                return false;
            }
        }
        return true;
    }
}
