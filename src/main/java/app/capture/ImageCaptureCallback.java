/*
 * Receives a captured frame held in memory, checks that its rotation is a right angle, passes it
 * to PreviewMe text recognition and then closes it.
 */
package app.capture;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;

import com.example.myapplication.PreviewMe;

import java.io.IOException;

public class ImageCaptureCallback extends ImageCapture.OnImageCapturedCallback {

    public final PreviewMe previewMe;

    public ImageCaptureCallback(PreviewMe previewMe) {

        this.previewMe = previewMe;
    }

    @Override
    public void onCaptureSuccess(ImageProxy imageProxy) {

        int rotationDegrees = imageProxy.getImageInfo().getRotationDegrees();

        // Any other rotation throws here, before the recognition call and before close.
        if (rotationDegrees != 0 &&
                rotationDegrees != 90 &&
                rotationDegrees != 180 &&
                rotationDegrees != 270) {
            throw new IllegalArgumentException("Rotation must be 0, 90, 180, or 270.");
        }

        try {

            // An IOException from recognition is only printed, and execution continues to close
            // the frame.
            PreviewMe.recognizeText(previewMe, imageProxy);

        } catch (IOException e) {
            e.printStackTrace();
        }

        // Closing hands the frame's buffer back to CameraX, so the frame must not be used after
        // this call.
        imageProxy.close();
    }

}
