// Stand-in for the image cropper's activity (not served on Maven Central). There is no crop window
// to drag here: it decodes the source image and writes it whole, as a PNG in the cache folder,
// then finishes with RESULT_OK and "CROP_IMAGE_EXTRA_RESULT" (the file's Uri). A source it cannot
// read finishes it with RESULT_CANCELED.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri result = null;
        try {
            result = cropWhole();
        } catch (Exception e) {
            Log.e("CropImageActivity", "Cannot crop the image", e);
        }
        if (result != null) {
            setResult(RESULT_OK, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new c.h.a.a.d_2(result)));
        } else {
            // Failures also end in RESULT_CANCELED here, while the library reports them with its
            // own error result code and the exception.
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The Uri of the written image, or null if there is no readable source. */
    private Uri cropWhole() throws Exception {
        Bundle extras = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        if (extras == null) {
            return null;
        }
        extras.setClassLoader(c.h.a.a.f_2.class.getClassLoader());
        Uri source = extras.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        c.h.a.a.f_2 options = extras.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");
        if (options != null) {
            options.a();
        }
        if (source == null) {
            return null;
        }
        Bitmap bitmap;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        // The output is always PNG in the cache folder, whatever the options ask, while the
        // library writes JPEG by default.
        File file = File.createTempFile("cropped", ".png", getCacheDir());
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return null;
            }
        }
        return Uri.fromFile(file);
    }
}
