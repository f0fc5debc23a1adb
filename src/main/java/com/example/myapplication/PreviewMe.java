/*
 * Runs a camera screen that, once camera and storage permissions are granted, shows an advice
 * dialog and hands camera binding to a task on the main thread. Without those permissions it asks
 * for them and restarts itself when all are granted. Tapping the capture view takes one in-memory
 * capture and one capture into a timestamped JPEG file, both on a single background executor.
 * saveToMediaStore publishes such a file and records the result in savedUri, with copyFileToStream
 * doing the byte copy. recognizeText turns a camera frame into an ML Kit input image and hands the
 * text result to listeners built with this activity.
 */
package com.example.myapplication;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.media.Image;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;

import app.capture.CameraBindTask;
import app.capture.ImageCaptureCallback;
import app.capture.SaveRequest;
import app.capture.TextFailureListener;
import app.capture.TextSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.common.util.concurrent.ListenableFuture;

import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.common.internal.ImageConvertUtils;
import com.google.mlkit.vision.text.Text;
import com.google.mlkit.vision.text.TextRecognition;
import com.google.mlkit.vision.text.TextRecognizer;

import green.app.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class PreviewMe extends AppCompatActivity {
    public ProcessCameraProvider cameraProvider;
    public ListenableFuture<ProcessCameraProvider> cameraProviderFuture;
    public PreviewView cameraPreview;
    /**
     * The capture tap does nothing while this is null.
     */
    public ImageCapture imageCapture;
    public ImageAnalysis imageAnalysis;
    /**
     * Single-thread executor created in the constructor, so capture callbacks run one at a time in
     * submission order; onDestroy shuts it down, and its cast relies on this being an
     * ExecutorService.
     */
    public Executor cameraExecutor;
    public ImageView captureImageView;
    /**
     * Written by saveToMediaStore, which clears it at the start of each save of an existing file.
     */
    public Uri savedUri;
    public Preview preview;
    public static final int defaultIndex;

    static {
        defaultIndex = 0;
    }

    public PreviewMe() {
        cameraExecutor = Executors.newSingleThreadExecutor();
    }

    /**
     * onRequestPermissionsResult matches this code before it considers restarting the screen.
     */
    public int permissionRequestCode = 1001;
    /**
     * Both must be granted for onCreate to bind the camera; if either is missing, the whole array
     * is requested again.
     */
    public final String[] requiredPermissions =
            new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Copies originalFile into output in 1024-byte chunks and closes both streams whatever
     * happens, so callers must not use output afterwards. Returns false if opening or copying
     * throws, and true otherwise; failures while closing do not change the result.
     */
    public static boolean copyFileToStream(File originalFile, OutputStream output) {
        InputStream in = null;
        try {

            in = new FileInputStream(originalFile);

            // Copy the bits from in stream to out stream
            byte[] buf = new byte[1024];
            int len;
            // A 3000-byte file is written as 1024, 1024 and 952 bytes, after which read returns -1
            // and the loop ends.
            while ((len = in.read(buf)) > 0) {
                output.write(buf, 0, len);
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Close the streams
            if (in != null) {
                try {
                    in.close();
                } catch (Exception e) {
                    Log.e("Unity", "Exception:", e);
                }
            }

            if (output != null) {
                try {
                    output.close();
                } catch (Exception e) {
                }
            }
        }

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview_camerax);

        this.cameraPreview = (PreviewView) this.findViewById(R.id.camera);
        this.captureImageView = (ImageView) this.findViewById(R.id.captureImg);
        // This future is kept in the field, while the binding below requests its own instance.
        this.cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        // create advice pop up
        TextView orientation = (TextView) this.findViewById(R.id.orientation);

        // A single denied permission is enough to take the request branch.
        boolean hasAllPermission = true;
        for (String permission : requiredPermissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                hasAllPermission = false;
                break;
            }
        }

        if (hasAllPermission) {

            // The leading newline adds space above the advice text, and Linkify turns any web
            // addresses, e-mail addresses or phone numbers in it into links that the movement
            // method makes tappable.
            SpannableString s = new SpannableString(

                    "\n" + getString(R.string.advice)
            );

            Linkify.addLinks(s, Linkify.ALL);

            TextView tx1 =
                    new TextView(PreviewMe.this);
            tx1.setText(s);
            tx1.setTextSize(16f);
            tx1.setPadding(70, 48, 70, 0);

            tx1.setMovementMethod(LinkMovementMethod.getInstance());

            AlertDialog.Builder builder1 =
                    new AlertDialog.Builder(PreviewMe.this);
            builder1.setTitle(getString(R.string.warning));
            builder1.setNegativeButton(getString(R.string.OK), (dialog, which) -> dialog.dismiss());
            builder1.setView(tx1);

            // Showing Alert Message
            builder1.show();

            // The bind task runs on the main thread once the provider future completes; the local
            // executor below shadows the background field only within this block.
            ListenableFuture<ProcessCameraProvider> providerFuture = ProcessCameraProvider.getInstance(this);
            CameraBindTask task = new CameraBindTask(this, providerFuture);
            Executor cameraExecutor = ContextCompat.getMainExecutor(this);
            providerFuture.addListener(task, cameraExecutor);

        } else {

            // The camera stays unbound on this path; onRequestPermissionsResult restarts the
            // activity once everything is granted.
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);

        }

        this.captureImageView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    @SuppressLint("RestrictedApi")
                    public void onClick(View v) {
                        // No camera is bound while a permission is missing.
                        if (imageCapture == null) {
                            return;
                        }
                        {

                            // 17 digits, year down to millisecond, so each tap has its own
                            // target file.
                            SimpleDateFormat format = new SimpleDateFormat(
                                    "yyyyMMddHHmmssSSS", Locale.US);


                            String path = "";

                            // From API 29 the file goes to this app's own pictures directory,
                            // which needs no storage permission; older versions write straight
                            // into the public DCIM/Camera folder.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
                            } else {

                                path = Environment.getExternalStoragePublicDirectory(
                                        Environment.DIRECTORY_DCIM).toString();


                                path += "/Camera";
                            }
                            File imgsPath = new File(path);
                            // mkdirs also creates any missing parent directories; its result is
                            // not checked.
                            if (!imgsPath.exists()) {
                                imgsPath.mkdirs();
                            }
                            String imgName = format.format(new Date()) + ".jpg";

                            // target file for the captured image
                            File photoFile = new File(path, imgName);
                            // Each tap takes two pictures on the background executor: this one is
                            // delivered in memory to ImageCaptureCallback, and the one below is
                            // written to photoFile and then handed to SaveRequest.
                            imageCapture.takePicture(cameraExecutor,
                                    new ImageCaptureCallback(PreviewMe.this));

                            ImageCapture.OutputFileOptions Photooptions = new ImageCapture.OutputFileOptions.Builder(photoFile).build();

                            // take picture
                            imageCapture.takePicture(Photooptions, cameraExecutor,
                                    new SaveRequest(PreviewMe.this, photoFile));

                        }
                    }
                });
    }



    /**
     * Once the requested permissions are all granted, the screen starts again and so takes the
     * binding branch of onCreate.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Other request codes are ignored, as is an empty result, which is what arrives when the
        // request is interrupted.
        if (requestCode != permissionRequestCode || grantResults.length == 0) {
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return;
            }
        }
        // recreate runs onCreate again, which now finds every permission granted and takes the
        // binding branch.
        recreate();
    }

    /**
     * Queued captures and saves still run; the background thread then ends.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        ((java.util.concurrent.ExecutorService) cameraExecutor).shutdown();
    }

    /**
     * Publishes originalFile as a media entry and returns its Uri, which is also kept in
     * activity.savedUri. saveMode 0 selects images, 1 video, and any other value audio. If
     * originalFile does not exist, savedUri is left as it was and that value is returned. From API
     * 29, if the media store gives no entry or the copy into it fails, the entry is removed,
     * originalFile is kept and an IOException is thrown.
     */
    public static Uri saveToMediaStore(PreviewMe activity, File originalFile, int saveMode) throws java.io.IOException {

        if (originalFile.exists()) {

            activity.savedUri = null;

            String filename = null;

            String originalPath = String.valueOf(originalFile);

            // Example: /a/b/photo.jpg gives filename photo.jpg and ext jpg, which MimeTypeMap maps
            // to image/jpeg; a path with no dot at all gets no MIME type column.
            int filenamepos = originalPath.lastIndexOf('/');
            int fileextpos = originalPath.lastIndexOf('.');

            if (filenamepos >= 0)
                filename = originalPath.substring(filenamepos + 1);
            else
                filename = originalPath;

            String ext;

            if (fileextpos >= 0)
                ext = originalPath.substring(fileextpos + 1);
            else
                ext = "";

            String mimeType = null;

            if (ext.length() > 0)
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase(Locale.ENGLISH));

            ContentValues mediaData = new ContentValues();

            mediaData.put(MediaStore.MediaColumns.TITLE, filename);
            mediaData.put(MediaStore.MediaColumns.DISPLAY_NAME, filename);
            // DATE_ADDED is stored in seconds, while DATE_TAKEN below is in milliseconds.
            mediaData.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);

            if ((null != mimeType) && (mimeType.length() > 0))
                mediaData.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);

            Uri mediaUri;

            switch (saveMode) {

                // Save image to Photo Gallery
                case 0:

                    mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    break;

                // Save video to Photo Gallery
                case 1:

                    mediaUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    break;

                // Save audio file to Photo Gallery
                default:

                    mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    break;
            }


            // Saving for SDK >= 29
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                // RELATIVE_PATH places the entry under DCIM/Camera whichever collection saveMode
                // chose.
                mediaData.put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/Camera");

                mediaData.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis());

                // A pending entry is hidden from other apps until its bytes are written. The flag
                // is cleared only after a successful copy; a failed copy removes the entry.
                mediaData.put(MediaStore.MediaColumns.IS_PENDING, true);

                // insert returns null when the media store gives no entry, which leads to the
                // IOException below.
                activity.savedUri = activity.getContentResolver().insert(mediaUri, mediaData);

                Log.w("message", " uri: " + activity.savedUri);
                boolean saved = false;
                // copy file
                if (activity.savedUri != null) {

                    try {

                        OutputStream outputStream = activity.getContentResolver().openOutputStream(activity.savedUri);

                        // copyFileToStream closes outputStream itself, so the update below follows
                        // a finished write.
                        if (copyFileToStream(originalFile, outputStream)) {
                            mediaData.put(MediaStore.MediaColumns.IS_PENDING, false);

                            // The update resends every column, now with IS_PENDING false, which
                            // makes the entry visible to other apps.
                            activity.getContentResolver().update(activity.savedUri, mediaData, null, null);

                            Log.w("message", " originalFile: " + originalFile);
                            saved = true;
                        }

                    } catch (Exception e) {
                        Log.w("message", "delete: ");

                    }
                }
                // The private copy is deleted only once the media store holds the photo.
                if (!saved) {
                    if (activity.savedUri != null) {
                        activity.getContentResolver().delete(activity.savedUri, null, null);
                    }
                    throw new java.io.IOException("Saving " + originalFile + " to the media store failed");
                }
                originalFile.delete();

            }

            // SDK < 29
            else {

                // Below API 29 the file stays where it is and the returned Uri is a file Uri
                // rather than a content Uri; the broadcast asks the media scanner to index the
                // file.
                activity.savedUri = Uri.fromFile(originalFile);

                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);

                mediaScanIntent.setData(Uri.fromFile(originalFile));

                activity.sendBroadcast(mediaScanIntent);
                Log.w("message", " originalFile: " + activity.savedUri);

            }
        }

        return activity.savedUri;
    }

    /**
     * Frame analyzer that, at most once per second, averages the bytes of the first plane and logs
     * the result; frames arriving sooner return without reading any pixels.
     */
    public class LuminosityAnalyzer implements ImageAnalysis.Analyzer {

        /**
         * Starts at 0, so the first frame is always analysed.
         */
        public long lastAnalysisTime = 0;

        @Override
        public void analyze(ImageProxy image) {

            long currentTime = System.currentTimeMillis();
            long duration = TimeUnit.SECONDS.toMillis(1);
            long com1 = currentTime - lastAnalysisTime;

            if (com1 >= duration) {
                // For a YUV frame the first plane holds luminance, one byte per pixel, read as
                // unsigned: bytes 0x10 and 0xF0 count as 16 and 240 and average 128.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                buffer.rewind();
                byte[] data = new byte[buffer.remaining()];
                buffer.get(data);
                int totalLuminosity = 0;
                for (byte b : data) {
                    int unipix = b & 0xFF;
                    totalLuminosity += unipix;
                }
                int avgLuminosity = totalLuminosity / data.length;
                Log.d("CameraXApp", "Average luminosity: " + avgLuminosity);
                lastAnalysisTime = currentTime;

                int[] pixels = new int[225 * 160];
                for (int i = 0; i < pixels.length; ++i) {
                    pixels[i] = 0xFFFF0000;
                }
                Bitmap bitmap = Bitmap.createBitmap(pixels, 225, 160, Bitmap.Config.ARGB_8888);
            }
        }
    }

    /**
     * Builds an ML Kit InputImage from a CameraX frame and starts text recognition without waiting
     * for the result. Only rotations of 0, 90, 180 and 270 are accepted, and the frame must be in
     * one of the two formats the check message names, otherwise Preconditions throws
     * IllegalArgumentException. A JPEG frame is decoded and rotated here so the recognizer gets an
     * upright bitmap, while a YUV frame is passed as it is along with its rotation.
     */
    public static void recognizeText(final PreviewMe view, ImageProxy image) throws java.io.IOException {


        InputImage inputImage = null;
        int rotD = 0;
        int imgW = 0;
        int imgH = 0;
        int imgP = 0;


        Image mediaImage = image.getImage();
        if (mediaImage != null) {
            rotD = image.getImageInfo().getRotationDegrees();
            long loadedRealtime = SystemClock.elapsedRealtime();
            Preconditions.checkNotNull(mediaImage, "Please provide a valid image");

            boolean bitmapResize = false;
            // Any other rotation leaves bitmapResize false, so the check below throws.
            switch (rotD) {
                case 0:
                case 90:
                case 180:
                    bitmapResize = true;
                    break;
                case 270:
                    rotD = 270;
                    bitmapResize = true;
                    break;
            }
            Preconditions.checkArgument(bitmapResize, "Invalid rotation. Only 0, 90, 180, 270 are supported currently.");


            Preconditions.checkArgument(mediaImage.getFormat() == 256 || mediaImage.getFormat() == 35, "Only JPEG and YUV_420_888 are supported now");
            Image.Plane[] planes = mediaImage.getPlanes();
            if (mediaImage.getFormat() == ImageFormat.JPEG) {

                // imgP records the byte size of the encoded frame and is passed only to
                // logCreation.
                imgP = mediaImage.getPlanes()[0].getBuffer().limit();


                int imageFormat = mediaImage.getFormat();
                Preconditions.checkArgument(imageFormat == 256, "Only JPEG and YUV_420_888 are supported now");
                planes = mediaImage.getPlanes();
                if (planes != null && planes.length == 1) {
                    ByteBuffer byteBuffer = planes[0].getBuffer();
                    byteBuffer.rewind();
                    byte[] bytes = new byte[byteBuffer.remaining()];
                    byteBuffer.get(bytes);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    // The bitmap is made upright here, so the InputImage is built with rotation 0.
                    bitmap = ImageConvertUtils.rotateBitmap(bitmap, rotD, mediaImage.getWidth(), mediaImage.getHeight());
                    inputImage = new InputImage(bitmap, 0);


                } else {
                    throw new IllegalArgumentException("Unexpected image format, JPEG should have exactly 1 image plane");
                }

            } else {
                // Rewinding lets the recognizer read each plane from its start even if it was read
                // before.
                for (Image.Plane plane : planes) {
                    if (plane.getBuffer() != null) {
                        plane.getBuffer().rewind();
                    }
                }

                imgW = mediaImage.getWidth();
                imgH = mediaImage.getHeight();
                inputImage = new InputImage(mediaImage, imgW, imgH, rotD);
                // Estimates the 4:2:0 frame size from the luminance plane: a limit of 307200 bytes
                // gives 460800.
                imgP = mediaImage.getPlanes()[0].getBuffer().limit() * 3 / 2;
            }

            InputImage.logCreation(mediaImage.getFormat(), 5, loadedRealtime, mediaImage.getHeight(), mediaImage.getWidth(), imgP, rotD);
        }
        TextRecognizer recognizer = TextRecognition.getClient();
        Log.w("message", "  beforeDDD ");


        Task<Text> textTask = recognizer.process(inputImage);

        TextSuccessListener textSuccessListener = new TextSuccessListener(view);
        // Success is delivered on the main thread; the failure listener is added without an
        // executor and so uses the Task's default, which is also the main thread.
        textTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, textSuccessListener);
        textTask.addOnFailureListener(new TextFailureListener(view));
    }


}
