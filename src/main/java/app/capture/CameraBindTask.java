package app.capture;

import android.annotation.SuppressLint;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;

import b.d.b.c3;
import b.d.b.g2;
import b.d.b.k2;
import b.d.b.n3.d1;
import b.d.b.n3.k1;
import b.d.b.n3.q0;
import b.d.b.n3.t0;
import b.d.b.n3.u0;
import b.d.b.n3.z0;
import b.d.b.v1;
import b.d.b.x1;

import com.example.myapplication.PreviewMe;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutionException;

/**
 * Builds the preview, imageCapture and imageAnalysis fields of previewMe from the provider future,
 * then binds them to previewMe.
 */
public class CameraBindTask implements Runnable {

    public final PreviewMe previewMe;
    public final ListenableFuture future;

    @SuppressLint("RestrictedApi")
    public void run() {

        try {
            previewMe.cameraProvider = (b.d.c.c_2) future.get();
            previewMe.preview = new c3.b_2(k1.A()).c();
            previewMe.preview.z(previewMe.cameraPreview.getSurfaceProvider());

            // the builder keeps a reference to this config, so options set on it apply to the build
            k1 imageCaptureConfig = k1.A();
            k2.c_2 imageCaptureBuilder = new k2.c_2(imageCaptureConfig);
            // Options are set after the builder is created. This works only because the builder
            // shares this config, as noted above.
            imageCaptureConfig.C(z0.d, q0.c_2.OPTIONAL, new Size(200, 200));
            imageCaptureConfig.C(u0.s, q0.c_2.OPTIONAL, 0);
            previewMe.imageCapture = imageCaptureBuilder.c();

            k1 imageAnalysisConfig = k1.A();
            g2.c_2 imageAnalysisBuilder = new g2.c_2(imageAnalysisConfig);
            // Same setup as the capture config, with the same 200x200 size and OPTIONAL priority.
            imageAnalysisConfig.C(z0.d, q0.c_2.OPTIONAL, new Size(200, 200));
            imageAnalysisConfig.C(t0.s, q0.c_2.OPTIONAL, 0);
            previewMe.imageAnalysis = imageAnalysisBuilder.c();

            new HandlerThread("LuminosityAnalysis").start();
            previewMe.imageAnalysis.x(previewMe.cameraExecutor, previewMe.new LuminosityAnalyzer());

            LinkedHashSet<v1> cameraSelectors = new LinkedHashSet<>();
            cameraSelectors.add(new d1(1));

            x1 cameraSelector = new x1(cameraSelectors);

            previewMe.cameraProvider.c();

            // Reached only if every step above succeeded. The catch below logs a failure, which
            // leaves earlier fields set and nothing bound.
            previewMe.cameraProvider.a(previewMe, cameraSelector,
                    previewMe.preview, previewMe.imageCapture, previewMe.imageAnalysis);

        } catch (ExecutionException | InterruptedException e) {
            Log.e("CameraXApp", "Binding the camera failed", e);
        }
    }

    /**
     * Only stores both values. Nothing runs until run() is called.
     */
    public CameraBindTask(
            PreviewMe previewMe,
            ListenableFuture future) {

        this.previewMe = previewMe;
        this.future = future;
    }
}
