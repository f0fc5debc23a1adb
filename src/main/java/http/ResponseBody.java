package http;

import http.t;

import java.io.Closeable;

import javax.annotation.Nullable;

public abstract class ResponseBody implements Closeable {

    @Nullable public abstract t contentType();

    public abstract long contentLength();

    public abstract g.g_2 source();

    /**
     * Closing acts on source(), so subclasses only need to supply the source.
     */
    @Override public void close() {
        f.f0.c_2.d(source());
    }
}
