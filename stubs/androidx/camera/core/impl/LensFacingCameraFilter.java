// Stand-in for CameraX's lens-facing camera filter (CameraX is not served on Maven Central):
// passes cameras facing the given way (0 front, 1 back).
package androidx.camera.core.impl;

import androidx.camera.core.CameraFilter;

public class LensFacingCameraFilter implements CameraFilter {
    private final int lensFacing;

    public LensFacingCameraFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public boolean accepts(int lensFacing) {
        return this.lensFacing == lensFacing;
    }
}
