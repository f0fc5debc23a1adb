// Stand-in for Play Core's review-request work (Play Core 1.x is not served on Maven Central):
// run on a bound Play Store connection, it asks for the review info. No service can answer here,
// so it fails the request with error code -1.
package c.d.a.d.a.e;

import c.d.a.d.a.g.n;

public class h_2 implements Runnable {
    private final j service;
    private final n<?> source;
    private final n<?> resultSource;

    public h_2(j service, n<?> source, n<?> resultSource) {
        this.service = service;
        this.source = source;
        this.resultSource = resultSource;
    }

    @Override
    public void run() {
        j.a.b("No review service answered for %s", service.c_4);
        resultSource.a.d(new a_2(-1));
        if (source != resultSource) {
            source.a.d(new a_2(-1));
        }
    }
}
