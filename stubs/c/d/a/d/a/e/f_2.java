// Stand-in for Play Core's ReviewManager (Play Core 1.x is not served on Maven Central): holds its
// review service.
package c.d.a.d.a.e;

public class f_2 {
    /** The review service. */
    public final j a;

    public f_2(j service) {
        this.a = service;
    }
}
