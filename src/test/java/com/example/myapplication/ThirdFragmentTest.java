/*
 * Robolectric tests of ThirdFragment, the analyse screen. Its flow picks an image from the gallery
 * or camera, crops it, recognizes text and splits it into names. It then runs IngredientTask over
 * those names to fill the per-level lists, the pie chart and the star score. The helpers share one
 * activity field: open launches and navigates, pick drives the image-source dialog, recognize
 * feeds a crop result and analyse runs the task. await polls with real sleeps because recognition
 * and the task finish only as time passes.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.capture.IngredientDatabase;
import app.capture.IngredientRecord;
import com.theartofdev.edmodo.cropper.CropImageActivity;
import green.app.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThirdFragmentTest {
    /**
     * Set by open and read by every other helper, so open must run first in each test.
     */
    private MainActivity a;

    /**
     * After the analyze1 click, the activity's primary navigation fragment is the nav host, and
     * the fragment is its first child.
     */
    private ThirdFragment open() {
        a = MainActivityTest.launch();
        a.findViewById(R.id.analyze1).performClick();
        idle();
        return (ThirdFragment) a.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getFragments().get(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls for up to 30 s. Each round sleeps 50 ms of real time, then idles the main looper so
     * results posted back to it are delivered; a timeout fails with "timed out".
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            idle();
        }
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Copies a test resource into the cache directory, overwriting any earlier copy, and returns a
     * file URI to it. A missing resource makes Files.copy throw.
     */
    private Uri copy(String name) throws Exception {
        File file = new File(a.getCacheDir(), name);
        Files.copy(getClass().getResourceAsStream("/" + name), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return Uri.fromFile(file);
    }

    /**
     * Item 0 is the camera and item 1 the gallery. When a permission is missing, a permission
     * request is made instead of an activity start, and the returned value may be null.
     */
    private ShadowActivity.IntentForResult pick(int item) {
        a.findViewById(R.id.addImage2).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        return shadowOf(a).getNextStartedActivityForResult();
    }

    /**
     * Clearing nameView3 first lets the wait tell new output from old. The crop result, request
     * code 203, wraps a file URI to the copied image. The wait ends on either recognized text or a
     * toast from a failure.
     */
    private void recognize(ThirdFragment f, String image) throws Exception {
        f.nameView3.setText("");
        f.onActivityResult(203, Activity.RESULT_OK,
                new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new c.h.a.a.d_2(copy(image))));
        await(() -> f.nameView3.length() > 0 || ShadowToast.getTextOfLatestToast() != null);
    }

    /**
     * Runs IngredientTask directly on the given names, skipping recognition. The helper waits for
     * the progress bar to be hidden, which marks the end of the task.
     */
    private void analyse(ThirdFragment f, String... names) throws Exception {
        f.new IngredientTask(Arrays.asList(names), a).execute();
        await(() -> f.progressBar.getVisibility() == View.GONE);
    }

    @Test // Job 5: gallery pick -> crop -> image shown, text recognized and split on commas
    public void addImageFromGallery() throws Exception {
        ThirdFragment f = open();
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The gallery item starts an ACTION_PICK for a result. Returning the copied image as its
        // data starts CropImageActivity.
        ShadowActivity.IntentForResult picked = pick(1);
        assertEquals(Intent.ACTION_PICK, picked.intent.getAction());
        assertEquals(1000, picked.requestCode & 0xffff);
        shadowOf(a).receiveResult(picked.intent, Activity.RESULT_OK, new Intent().setData(copy("label.png")));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CropImageActivity.class.getName(), crop.getComponent().getClassName());
        // Building the crop activity from its intent and handing its result code and intent back
        // delivers the cropped image to the fragment.
        ShadowActivity cropped = shadowOf(Robolectric.buildActivity(CropImageActivity.class, crop).setup().get());
        shadowOf(a).receiveResult(crop, cropped.getResultCode(), cropped.getResultIntent());
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.imageIv)).getDrawable()).getBitmap();
        // After the crop, the image view holds a 900 px wide bitmap, the add-image button is gone
        // and the hide button shows.
        assertEquals(900, shown.getWidth());
        assertEquals(View.GONE, f.addImageButton.getVisibility());
        assertEquals(View.VISIBLE, f.hideButton.getVisibility());
        await(() -> f.detectedNames != null);
        assertEquals("Detected text: Ingredients: Water, Paraben, Triclosan, Fragrance", text(R.id.textView3));
        // Worked trace: splitting "Ingredients: Water, Paraben, Triclosan, Fragrance" on commas
        // keeps the leading spaces and the "Ingredients:" prefix on the first item.
        // separatedByComma stays false for this comma-separated text.
        assertEquals(Arrays.asList("Ingredients: Water", " Paraben", " Triclosan", " Fragrance"), f.detectedNames);
        assertFalse(f.separatedByComma);
    }

    @Test // Image-source dialog: cancel shows the button again; permission codes 200/400; camera launch 1001
    public void imageSourceDialogRules() {
        ThirdFragment f = open();
        a.findViewById(R.id.addImage2).performClick();
        // Hiding the button after the dialog opens makes it visible whether cancelling the dialog
        // shows the button again.
        f.addImageButton.setVisibility(View.GONE);
        ShadowAlertDialog.getLatestAlertDialog().cancel();
        idle();
        assertEquals(View.VISIBLE, f.addImageButton.getVisibility());
        // Without grants, the camera item requests the fragment's permissions array with 200 and
        // the gallery item requests with 400. Once both permissions are granted, the camera item
        // starts PreviewMe with 1001.
        pick(0);
        assertEquals(200, shadowOf(a).getLastRequestedPermission().requestCode);
        assertArrayEquals(f.permissions, shadowOf(a).getLastRequestedPermission().requestedPermissions);
        pick(1);
        assertEquals(400, shadowOf(a).getLastRequestedPermission().requestCode);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowActivity.IntentForResult camera = pick(0);
        assertEquals(PreviewMe.class.getName(), camera.intent.getComponent().getClassName());
        assertEquals(1001, camera.requestCode & 0xffff);
    }

    @Test // Recognition outcomes: line breaks split on whitespace and set the flag; no words; failure toast
    public void recognitionOutcomes() throws Exception {
        ThirdFragment f = open();
        // Text laid out on separate lines is split on whitespace into bare words and sets
        // separatedByComma.
        recognize(f, "lines.png");
        assertEquals(Arrays.asList("Water", "Paraben", "Triclosan"), f.detectedNames);
        assertTrue(f.separatedByComma);
        // A blank image yields empty detected text, and splitting it gives one empty string rather
        // than an empty list.
        recognize(f, "blank.png");
        assertEquals("Detected text: ", text(R.id.textView3));
        assertEquals(Arrays.asList(""), f.detectedNames);
        // Pointing tesseract.path at a missing program makes recognition fail with a toast naming
        // that path. The finally block clears the property so it cannot leak into later tests.
        System.setProperty("tesseract.path", "/no/such/tesseract");
        try {
            recognize(f, "label.png");
        } finally {
            System.clearProperty("tesseract.path");
        }
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("/no/such/tesseract"));
    }

    @Test // Job 7: analyse shows found count, names per level, chart percents (0 -> no label), help, stars
    public void analyseDetectedNames() throws Exception {
        ThirdFragment f = open();
        // The names mimic a comma split, leading spaces included. Four of the five are in the
        // table; unknownthing is not.
        f.detectedNames = Arrays.asList("Water", " Paraben", " Fragrance", " Parfum", " unknownthing");
        // The hide button starts the analysis over detectedNames.
        a.findViewById(R.id.hideButton).performClick();
        await(() -> f.progressBar.getVisibility() == View.GONE);
        assertTrue(text(R.id.textView6).startsWith("Ingredients found: 4\n"));
        assertEquals("Fragrance , Parfum", text(R.id.textView3));
        assertEquals("Paraben", text(R.id.textView4));
        assertEquals("", text(R.id.textView5));
        assertEquals(View.VISIBLE, f.pieChart.getVisibility());
        // The chart is laid out and drawn onto a 400 by 400 bitmap so ShadowCanvas records each
        // text it draws. The percentages 20.0%, 40.0% and 20.0% match one, two and one of the five
        // names. A level with no names draws no label, and the centre text comes last.
        Canvas canvas = new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888));
        f.pieChart.layout(0, 0, 400, 400);
        f.pieChart.draw(canvas);
        ShadowCanvas drawn = Shadow.extract(canvas);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) labels.add(drawn.getDrawnTextEvent(i).text);
        assertEquals(Arrays.asList("20.0%", "40.0%", "20.0%", "Ingredients"), labels);
        // After the analysis the help dialog is shown, carrying help_text as its message.
        assertEquals(a.getString(R.string.help_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertEquals(2.19f, f.ratingBar.getRating(), 0.001);
        assertEquals("Score:  2.19/5", text(R.id.text_value));
    }

    @Test // IngredientTask fallbacks: "(...)" stripped, "/" parts, "ingredient" names not counted, misses listed
    public void lookupFallbacks() throws Exception {
        ThirdFragment f = open();
        // A table row named "ingredients" shows that names containing "ingredient" are skipped
        // even when they would match.
        new IngredientDatabase(a).getWritableDatabase().execSQL("INSERT INTO Ingredients VALUES('ingredients', 2)");
        // Worked trace: "Water (xyz)" matches as water once the bracketed part is dropped.
        // "xyz/Triclosan" and "Paraben/xyz" each match through one slash-separated part. "sugar
        // (cane)" and "unknownthing" match nothing and are listed as given. "ingredients" is
        // neither found nor counted, so three names are found, in lower case.
        analyse(f, "Water (xyz)", "xyz/Triclosan", "Paraben/xyz", "sugar (cane)", "ingredients", "unknownthing");
        List<String> found = new ArrayList<>();
        for (IngredientRecord r : f.ingredients) found.add(r.ingredientName);
        assertEquals(Arrays.asList("water", "triclosan", "paraben"), found);
        assertEquals(3, f.foundCount);
        assertTrue(f.notDetectedNames.endsWith(",sugar (cane),unknownthing"));
    }

    @Test // Star score ranges: two level 4, one level 3 without level 2, nothing found (100, N/A); runs on one fragment don't add up
    public void starScores() throws Exception {
        ThirdFragment f = open();
        // Each analyse call starts over on the same fragment. 0.625 and then 2.5 come from that
        // run's names alone, and a run that finds nothing sets 100, shown as N/A.
        analyse(f, "triclosan", "toluene");
        assertEquals(0.625, f.score, 1e-6);
        analyse(f, "paraben", "water");
        assertEquals(2.5, f.score, 1e-6);
        analyse(f, "unknownthing");
        assertEquals(100, f.score, 0);
        assertEquals("Score:  N/A /5", text(R.id.text_value));
        // The third run's miss list holds only its own name, so lists from earlier runs are not
        // carried over.
        assertEquals(",unknownthing", f.notDetectedNames);
    }
}
