/*
 * Holds a response body whose content type, length and source are fixed at construction; each
 * getter returns its constructor argument, and close, inherited from ResponseBody, closes that
 * same source.
 */
package http;

import okhttp3.MediaType;
import okio.BufferedSource;

import javax.annotation.Nullable;

public class FixedResponseBody extends ResponseBody {

    private final MediaType contentType;
    private final long contentLength;
    private final BufferedSource source;

    public FixedResponseBody(MediaType contentType, long contentLength, BufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override public long contentLength() {
        return contentLength;
    }

    @Nullable @Override public MediaType contentType() {
        return contentType;
    }

    @Override public BufferedSource source() {
        return source;
    }
}
