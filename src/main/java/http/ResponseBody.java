/*
 * Abstract body that subclasses describe by type, length and byte source; close passes whatever
 * source() returns to Util.closeQuietly.
 */
package http;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSource;

import java.io.Closeable;

import javax.annotation.Nullable;

public abstract class ResponseBody implements Closeable {

    @Nullable public abstract MediaType contentType();

    public abstract long contentLength();

    public abstract BufferedSource source();

    @Override public void close() {
        Util.closeQuietly(source());
    }
}
