/*
 * Robolectric tests of PreviewMe, the camera screen. They cover the full path from ThirdFragment's
 * camera item through capture, text recognition and publishing the photo to the media store, and
 * on to the crop screen. They also cover the permission request on first start and
 * saveToMediaStore's naming, failure and missing-file rules. The capture test supplies its image
 * through the green.camera.image system property. A minimal ContentProvider registered under the
 * media authority makes the store fail.
 */
package com.example.myapplication;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import green.app.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PreviewMeTest {
    /**
     * Tests that need a bound camera grant both permissions on the application shadow before
     * launch; without them PreviewMe requests the permissions instead.
     */
    static final String[] PERMS = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    @After
    public void clear() {
        // System properties are global to the JVM, so clearing this one after each test keeps
        // later tests from picking up the label image.
        System.clearProperty("green.camera.image");
    }

    /**
     * Joins every message logged under a tag, one per line, so a single contains check covers all
     * entries at once.
     */
    static String logs(String tag) {
        StringBuilder b = new StringBuilder();
        for (ShadowLog.LogItem l : ShadowLog.getLogsForTag(tag)) b.append(l.msg).append('\n');
        return b.toString();
    }

    /**
     * Reads the display name, MIME type and is_pending for one media entry. The assertion fails if
     * the entry has no row, and try-with-resources closes the cursor either way.
     */
    static String[] row(Activity a, Uri uri) {
        try (Cursor c = a.getContentResolver().query(uri, new String[]{"_display_name", "mime_type", "is_pending"}, null, null, null)) {
            assertTrue(c.moveToFirst());
            return new String[]{c.getString(0), c.getString(1), c.getString(2)};
        }
    }

    // Job 6: ThirdFragment's Camera item opens PreviewMe; a tap takes, recognizes and publishes the photo, which goes to the crop.
    @Test
    public void cameraPhotoIsRecognizedPublishedAndCropped() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        System.setProperty("green.camera.image", new File("src/test/resources/label.png").getAbsolutePath());
        MainActivity main = MainActivityTest.launch();
        Looper looper = Looper.getMainLooper();
        main.findViewById(R.id.analyze1).performClick();
        shadowOf(looper).idle();
        main.findViewById(R.id.addImage2).performClick();
        // Item 0 of the image-source dialog is the camera choice, which starts PreviewMe for a
        // result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        // The mask keeps only the low 16 bits, so any higher bits the fragment machinery adds to
        // the request code do not affect the check.
        assertEquals(1001, camera.requestCode & 0xffff);

        // PreviewMe is built from the exact intent MainActivity started, so it sees the same
        // extras.
        PreviewMe a = Robolectric.buildActivity(PreviewMe.class, camera.intent).setup().get();
        shadowOf(looper).idle();
        // With permissions granted the camera binds at once: the warning dialog is up, and the
        // capture use cases and the preview image are present before any tap.
        assertEquals(a.getString(R.string.warning), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertNotNull(a.imageCapture);
        assertNotNull(a.imageAnalysis);
        assertNotNull(a.cameraPreview.getDrawable());
        // Capture and recognition complete only as real time passes. The loop therefore alternates
        // idling the looper with 50 ms sleeps until the activity has finished and the detected
        // text is logged, for at most 30 s.
        a.findViewById(R.id.captureImg).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (!(a.isFinishing() && logs("message").contains("TEXT DETECTED")) && System.currentTimeMillis() < end) {
            shadowOf(looper).idle();
            Thread.sleep(50);
        }
        assertTrue(logs("CameraXApp").contains("Average luminosity: "));
        assertTrue(logs("message").contains(" TEXT DETECTED CAMERA: "));
        assertTrue(logs("message").contains("Paraben"));
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent carries the published entry's URI in the "image" extra.
        Uri uri = shadowOf(a).getResultIntent().getParcelableExtra("image");
        String[] row = row(a, uri);
        // The entry's name must be seventeen digits followed by .jpg. An is_pending value of "0"
        // means the entry was published rather than left pending.
        assertTrue(row[0], row[0].matches("\\d{17}\\.jpg"));
        assertEquals("image/jpeg", row[1]);
        assertEquals("0", row[2]);
        // An empty app-private Pictures directory shows the captured file was removed once its
        // copy was in the store.
        assertEquals(0, a.getExternalFilesDir(Environment.DIRECTORY_PICTURES).list().length);

        // Feeding PreviewMe's result back to MainActivity must start the crop for a result. The
        // published URI must be the crop source inside the crop library's extra bundle.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(203, crop.requestCode & 0xffff);
        assertEquals(uri, crop.intent.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE").getParcelable("CROP_IMAGE_EXTRA_SOURCE"));
    }

    // Without the permissions PreviewMe requests them with 1001 and binds no camera; once they are granted it binds.
    @Test
    public void withoutPermissionsRequestsThemThenBindsOnGrant() {
        // No permissions are granted here, so after setup PreviewMe must request them and leave
        // imageCapture unset.
        ActivityController<PreviewMe> controller = Robolectric.buildActivity(PreviewMe.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1001, shadowOf(controller.get()).getLastRequestedPermission().requestCode);
        assertNull(controller.get().imageCapture);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        // The callback is invoked directly, as the system would after its dialog; 0 is
        // PackageManager.PERMISSION_GRANTED for both entries.
        controller.get().onRequestPermissionsResult(1001, PERMS, new int[]{0, 0});
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(controller.get().imageCapture);
    }

    /** A media store that gives the entry in inserted (none while null) and opens no file for it. */
    static class FailingStore extends ContentProvider {
        /**
         * The test sets inserted for each case, and insert returns it. deleted records the last
         * URI passed to delete. openFile is not overridden, so ContentProvider's default throws
         * FileNotFoundException for any entry.
         */
        Uri inserted, deleted;
        public boolean onCreate() { return true; }
        /**
         * query returns null, so nothing can be read back through this store.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return inserted; }
        public int delete(Uri u, String s, String[] a) { deleted = u; return 1; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // When the store gives no entry, or its entry's file can't be opened, saving fails, the entry goes and the photo stays.
    @Test
    public void saveToMediaStoreKeepsPhotoWhenStoreFails() throws Exception {
        PreviewMe a = Robolectric.buildActivity(PreviewMe.class).setup().get();
        FailingStore store = new FailingStore();
        // Registering under the media authority sends the activity's media store calls to this
        // provider instead of Robolectric's default.
        ShadowContentResolver.registerProviderInternal("media", store);
        File photo = new File(a.getExternalFilesDir(null), "photo.jpg");
        assertTrue(photo.createNewFile());
        // Two failure cases: insert gives no entry, or it gives one whose file cannot be opened.
        // The null case runs first because deleted is never reset, so its null check holds only
        // while no entry has been deleted yet. The second case must delete exactly the entry it
        // was given.
        for (Uri entry : new Uri[]{null, Uri.parse("content://media/external/images/media/7")}) {
            store.inserted = entry;
            assertThrows(IOException.class, () -> PreviewMe.saveToMediaStore(a, photo, 0));
            // The source photo must survive a failed save.
            assertTrue(photo.exists());
            assertEquals(entry, store.deleted);
        }
    }

    // saveToMediaStore: name and MIME from the path (upper-case extension); a missing file keeps the previous savedUri.
    @Test
    public void saveToMediaStoreParsesNameAndSkipsMissingFile() throws Exception {
        PreviewMe a = Robolectric.buildActivity(PreviewMe.class).setup().get();
        // An upper-case extension must still map to image/jpeg, while the display name keeps the
        // file name exactly as given.
        File photo = new File(a.getExternalFilesDir(null), "photo.JPG");
        assertTrue(photo.createNewFile());
        Uri uri = PreviewMe.saveToMediaStore(a, photo, 0);
        assertEquals(uri, a.savedUri);
        List<ShadowContentResolver.InsertStatement> inserts = shadowOf(a.getContentResolver()).getInsertStatements();
        ContentValues values = inserts.get(inserts.size() - 1).getContentValues();
        assertEquals("photo.JPG", values.getAsString("_display_name"));
        assertEquals("image/jpeg", values.getAsString("mime_type"));
        assertEquals("photo.JPG", row(a, uri)[0]);
        // After a successful copy the source file is deleted.
        assertFalse(photo.exists());
        // A file that does not exist causes no insert. The call returns the earlier savedUri
        // instance and leaves savedUri as it was.
        assertSame(uri, PreviewMe.saveToMediaStore(a, new File(a.getFilesDir(), "none.jpg"), 0));
        assertSame(uri, a.savedUri);
    }
}
