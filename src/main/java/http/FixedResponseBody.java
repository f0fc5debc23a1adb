package http;

import http.t;

import javax.annotation.Nullable;

/**
 * Contains the type, length and source fixed at construction. The content type may be null.
 */
public class FixedResponseBody extends ResponseBody {

    private final t contentType;
    private final long contentLength;
    private final g.g_2 source;

    public FixedResponseBody(t contentType, long contentLength, g.g_2 source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override public long contentLength() {
        return contentLength;
    }

    @Nullable @Override public t contentType() {
        return contentType;
    }

    @Override public g.g_2 source() {
        return source;
    }
}
