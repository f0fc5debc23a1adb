// Stand-in for the image-stream library's fragment (not served on Maven Central): a view-less
// fragment holding a weak reference to its image-stream view.
package h.a;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

public class h_2 extends Fragment {
    /** The image-stream view, held weakly. */
    public WeakReference<c0> j;

    public h_2() {
    }
}
