// Stand-in for CameraX's ImageCapture (CameraX is not served on Maven Central): takes the bound
// camera's frame as a JPEG, in memory (E) or into a file or stream (through the runnable h0).
package b.d.b;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.net.Uri;
import android.util.Log;

import b.d.b.n3.k1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class k2 extends UseCase {
    public static final int JPEG_QUALITY = 95;

    /** Runs the take-picture work (h0), one at a time. */
    public final Executor G = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "ImageCapture");
        thread.setDaemon(true);
        return thread;
    });

    k2(k1 config) {
        super(config);
    }

    /** Builder over a config it keeps, so options set on the config later still apply. */
    public static class c_2 {
        private final k1 config;

        public c_2(k1 config) {
            this.config = config;
        }

        public k2 c() {
            return new k2(config);
        }
    }

    /** Receives a taken picture in memory; it must close the image. */
    public abstract static class j {
        public abstract void a(u2 image);

        public void b(Exception error) {
            Log.e("ImageCapture", "Taking a picture failed", error);
        }
    }

    /** Told when a picture was saved (a), with its Uri if it has one, or why it was not (b). */
    public interface k {
        void a(Uri savedUri);

        void b(Exception error);
    }

    /**
     * Where h0 writes the JPEG: the file if given, else the stream, else a new entry in the
     * collection of the resolver with the values. The metadata is not written.
     */
    public static class l {
        public final File file;
        public final ContentResolver resolver;
        public final Uri collection;
        public final ContentValues values;
        public final OutputStream stream;
        public final Object metadata;

        public l(File file, ContentResolver resolver, Uri collection, ContentValues values,
                 OutputStream stream, Object metadata) {
            this.file = file;
            this.resolver = resolver;
            this.collection = collection;
            this.values = values;
            this.stream = stream;
            this.metadata = metadata;
        }

        /** Writes the JPEG and returns the Uri written to (null for a stream). */
        Uri write(byte[] jpeg) throws IOException {
            Uri uri = null;
            OutputStream out;
            if (file != null) {
                out = new FileOutputStream(file);
                uri = Uri.fromFile(file);
            } else if (stream != null) {
                out = stream;
            } else {
                uri = resolver.insert(collection, values);
                if (uri == null) {
                    throw new IOException("Cannot insert into " + collection);
                }
                out = resolver.openOutputStream(uri);
            }
            try {
                out.write(jpeg);
            } finally {
                out.close();
            }
            return uri;
        }
    }

    /** Takes a picture and hands it to the callback, on the executor, as a JPEG image. */
    public void E(Executor executor, j callback) {
        final Bitmap seen = frame;
        executor.execute(() -> {
            try {
                byte[] jpeg = jpeg(seen);
                l1 image = new l1(ImageFormat.JPEG, seen.getWidth(), seen.getHeight(),
                        new l1.a_2(ByteBuffer.wrap(jpeg), 0, 0));
                callback.a(new u2(image, 0));
            } catch (IOException e) {
                callback.b(e);
            }
        });
    }

    /** The frame the camera sees now, as JPEG bytes. */
    static byte[] jpeg(Bitmap seen) throws IOException {
        if (seen == null) {
            throw new IOException("Not bound to a camera");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!seen.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
            throw new IOException("Cannot encode the frame as JPEG");
        }
        return out.toByteArray();
    }
}
