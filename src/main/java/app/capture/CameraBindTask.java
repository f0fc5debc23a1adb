/*
 * Waits for a camera provider, then builds three use cases: a preview, a still capture and a frame
 * analysis. It stores each of them on fields of the PreviewMe activity and binds all three to that
 * activity's lifecycle on a back-facing camera. The activity's cameraPreview view and
 * cameraExecutor must already exist when run is called, and its inner LuminosityAnalyzer receives
 * the analysis frames.
 */
package app.capture;

import android.annotation.SuppressLint;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.ImageAnalysisConfig;
import androidx.camera.core.impl.ImageCaptureConfig;
import androidx.camera.core.impl.ImageOutputConfig;
import androidx.camera.core.impl.LensFacingCameraFilter;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.lifecycle.ProcessCameraProvider;

import com.example.myapplication.PreviewMe;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;

public class CameraBindTask implements Runnable {

    public final PreviewMe previewMe;
    /**
     * Untyped, so run casts its result to ProcessCameraProvider; a future yielding any other type
     * throws ClassCastException there.
     */
    public final ListenableFuture future;

    @SuppressLint("RestrictedApi")
    public void run() {

        try {
            // get blocks the calling thread until the future completes; a failed future throws
            // ExecutionException and an interrupted wait throws InterruptedException, both handled
            // by the catch below.
            previewMe.cameraProvider = (ProcessCameraProvider) future.get();
            previewMe.preview = new Preview.Builder(MutableOptionsBundle.create()).build();
            // Frames from the preview use case are drawn into the activity's preview view through
            // its surface provider.
            previewMe.preview.setSurfaceProvider(previewMe.cameraPreview.getSurfaceProvider());

            // the builder keeps a reference to this config, so options set on it apply to the build
            MutableOptionsBundle imageCaptureConfig = MutableOptionsBundle.create();
            ImageCapture.Builder imageCaptureBuilder = new ImageCapture.Builder(imageCaptureConfig);
            // The 200x200 size is a target resolution, so the camera may deliver a nearby
            // supported size instead.
            imageCaptureConfig.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, Config.OptionPriority.OPTIONAL, new Size(200, 200));
            imageCaptureConfig.insertOption(ImageCaptureConfig.OPTION_IMAGE_CAPTURE_MODE, Config.OptionPriority.OPTIONAL, 0);
            previewMe.imageCapture = imageCaptureBuilder.build();

            MutableOptionsBundle imageAnalysisConfig = MutableOptionsBundle.create();
            ImageAnalysis.Builder imageAnalysisBuilder = new ImageAnalysis.Builder(imageAnalysisConfig);
            imageAnalysisConfig.insertOption(ImageOutputConfig.OPTION_TARGET_RESOLUTION, Config.OptionPriority.OPTIONAL, new Size(200, 200));
            imageAnalysisConfig.insertOption(ImageAnalysisConfig.OPTION_BACKPRESSURE_STRATEGY, Config.OptionPriority.OPTIONAL, 0);
            previewMe.imageAnalysis = imageAnalysisBuilder.build();

            new HandlerThread("LuminosityAnalysis").start();
            // Each call creates a new analyzer bound to this activity instance, and frames reach
            // it on the activity's cameraExecutor.
            previewMe.imageAnalysis.setAnalyzer(previewMe.cameraExecutor, previewMe.new LuminosityAnalyzer());

            // The filter set holds only a back-lens filter, so the selector matches back-facing
            // cameras only.
            LinkedHashSet<CameraFilter> cameraSelectors = new LinkedHashSet<>();
            cameraSelectors.add(new LensFacingCameraFilter(CameraSelector.LENS_FACING_BACK));

            CameraSelector cameraSelector = new CameraSelector(cameraSelectors);

            // Clearing every earlier binding first means a second run replaces the use cases
            // instead of adding to them.
            previewMe.cameraProvider.unbindAll();

            // Reached only if every step above succeeded. The catch below logs a failure, which
            // leaves earlier fields set and nothing bound.
            previewMe.cameraProvider.bindToLifecycle(previewMe, cameraSelector,
                    previewMe.preview, previewMe.imageCapture, previewMe.imageAnalysis);

        } catch (ExecutionException | InterruptedException e) {
            // The exception is logged with its stack trace, and no result or error is passed back
            // to the activity.
            Log.e("CameraXApp", "Binding the camera failed", e);
        }
    }

    /**
     * Only stores the activity and the future; no camera work happens until run is called.
     */
    public CameraBindTask(
            PreviewMe previewMe,
            ListenableFuture future) {

        this.previewMe = previewMe;
        this.future = future;
    }
}
