// Stand-in for CameraX's image type and its planes (CameraX is not served on Maven Central): an
// android.media.Image held in memory, e.g. a JPEG (one plane of JPEG bytes) or Y8 (luminance).
package b.d.b;

import android.media.Image;

import java.nio.ByteBuffer;

public class l1 extends Image {
    private final int format;
    private final int width;
    private final int height;
    private final long timestamp = System.nanoTime();
    private final a_2[] planes;
    private boolean closed;

    public l1(int format, int width, int height, a_2... planes) {
        this.format = format;
        this.width = width;
        this.height = height;
        this.planes = planes;
    }

    /** A plane: its bytes and their layout. */
    public static class a_2 extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        public a_2(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
        }

        /** The bytes. */
        public ByteBuffer a() {
            return buffer;
        }

        @Override
        public ByteBuffer getBuffer() {
            return buffer;
        }

        @Override
        public int getRowStride() {
            return rowStride;
        }

        @Override
        public int getPixelStride() {
            return pixelStride;
        }
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("Image is already closed");
        }
    }

    @Override
    public int getFormat() {
        checkOpen();
        return format;
    }

    @Override
    public int getWidth() {
        checkOpen();
        return width;
    }

    @Override
    public int getHeight() {
        checkOpen();
        return height;
    }

    @Override
    public long getTimestamp() {
        checkOpen();
        return timestamp;
    }

    public int getTransform() {
        return 0;
    }

    public int getScalingMode() {
        return 0;
    }

    @Override
    public a_2[] getPlanes() {
        checkOpen();
        return planes;
    }

    @Override
    public void close() {
        closed = true;
    }
}
