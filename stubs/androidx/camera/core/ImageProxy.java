// Stand-in for CameraX's image proxy (CameraX is not served on Maven Central): an image from the
// camera, held in memory as an android.media.Image (e.g. a JPEG: one plane of JPEG bytes, or Y8:
// luminance), with its rotation.
package androidx.camera.core;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * A class here; CameraX's ImageProxy is an interface that also gives format, size and timestamp.
 */
public class ImageProxy {
    private final FrameImage image;
    private final ImageInfo info;

    public ImageProxy(FrameImage image, int rotationDegrees) {
        this.image = image;
        this.info = new ImageInfo(rotationDegrees);
    }

    /** A plane: its bytes and their layout. */
    public static class PlaneProxy extends Image.Plane {
        private final ByteBuffer buffer;
        private final int rowStride;
        private final int pixelStride;

        public PlaneProxy(ByteBuffer buffer, int rowStride, int pixelStride) {
            this.buffer = buffer;
            this.rowStride = rowStride;
            this.pixelStride = pixelStride;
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

    /** The media image behind the proxy. */
    public static class FrameImage extends Image {
        private final int format;
        private final int width;
        private final int height;
        /**
         * Taken when this object is made, not when the camera exposed the frame.
         */
        private final long timestamp = System.nanoTime();
        private final PlaneProxy[] planes;
        private boolean closed;

        public FrameImage(int format, int width, int height, PlaneProxy... planes) {
            this.format = format;
            this.width = width;
            this.height = height;
            this.planes = planes;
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
        public PlaneProxy[] getPlanes() {
            checkOpen();
            return planes;
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    public ImageInfo getImageInfo() {
        return info;
    }

    public PlaneProxy[] getPlanes() {
        return image.getPlanes();
    }

    public Image getImage() {
        return image;
    }

    public void close() {
        image.close();
    }
}
