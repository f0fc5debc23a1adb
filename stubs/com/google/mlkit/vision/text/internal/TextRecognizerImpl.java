// Stand-in for ML Kit's on-device text recognizer (not served on Maven Central; its native pipeline
// needs a device): writes the image as a PNG and runs the `tesseract` program (Debian's
// tesseract-ocr with tesseract-ocr-eng) on it off the UI thread. The system property
// "tesseract.path" may name the binary; by default `tesseract` is found on PATH.
package com.google.mlkit.vision.text.internal;

import android.graphics.Bitmap;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognizer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class TextRecognizerImpl implements TextRecognizer {

    /** Recognizes the image's text; the task gives the trimmed text, or fails with a message saying why. */
    @Override
    public Task<Text> process(InputImage image) {
        final TaskCompletionSource<Text> source = new TaskCompletionSource<>();
        File file = null;
        try {
            if (image == null) {
                throw new IllegalArgumentException("No image to recognize text in");
            }
            Bitmap bitmap = image.getBitmap();
            file = File.createTempFile("ocr", ".png");
            try (OutputStream out = new FileOutputStream(file)) {
                if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                    throw new IOException("Could not write the image as PNG");
                }
            }
        } catch (Exception e) {
            if (file != null) {
                file.delete();
            }
            source.setException(e);
            return source.getTask();
        }
        final File png = file;
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(new Text(runTesseract(png)));
                } catch (Exception e) {
                    source.setException(e);
                } finally {
                    png.delete();
                }
            }
        }, "tesseract");
        worker.setDaemon(true);
        worker.start();
        return source.getTask();
    }

    private static String runTesseract(File png) throws IOException, InterruptedException {
        String binary = System.getProperty("tesseract.path", "tesseract");
        File errors = File.createTempFile("ocr", ".err");
        try {
            Process process;
            try {
                // No language is passed, so tesseract reads with its default English data only,
                // while the library's Latin recognizer reads Latin-script text in many languages.
                process = new ProcessBuilder(binary, png.getPath(), "stdout").redirectError(errors).start();
            } catch (IOException e) {
                throw new IOException("Text recognition needs the tesseract program (" + binary + "): " + e.getMessage(), e);
            }
            String text = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int code = process.waitFor();
            if (code != 0) {
                String why = new String(Files.readAllBytes(errors.toPath()), StandardCharsets.UTF_8).trim();
                throw new IOException("tesseract failed (exit " + code + "): " + why);
            }
            return text.trim();
        } finally {
            errors.delete();
        }
    }
}
