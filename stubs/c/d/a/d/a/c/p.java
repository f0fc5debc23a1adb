// Stand-in for Play Core's connection to the Play Store's review service (Play Core 1.x is not
// served on Maven Central). This machine has no Play Store, so no connection exists and the
// review service's field of this type stays null.
package c.d.a.d.a.c;

public interface p {
    /** Runs the work once the service is bound; the work completes the given source. */
    void b(Runnable work, c.d.a.d.a.g.n<?> source);
}
