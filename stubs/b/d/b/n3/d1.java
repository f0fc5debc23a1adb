// Stand-in for CameraX's lens-facing camera filter (CameraX is not served on Maven Central):
// passes cameras facing the given way (0 front, 1 back).
package b.d.b.n3;

import b.d.b.v1;

public class d1 implements v1 {
    private final int lensFacing;

    public d1(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public boolean a(int lensFacing) {
        return this.lensFacing == lensFacing;
    }
}
