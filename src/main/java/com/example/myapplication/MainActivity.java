/*
 * Main activity: sets up the toolbar, navigation drawer and back handling, reloads the bundled
 * ingredient list into the Ingredients table on each creation, logs an analytics event and
 * requests an in-app review flow. The options menu either saves a screenshot of the navigation
 * host and opens it in a viewer, or stacks a ThirdFragment; drawer items switch the app locale and
 * restart the activity. The handlers rely on views inflated by setContentView in onCreate.
 */
package com.example.myapplication;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.capture.IngredientDatabase;
import app.capture.IngredientRecord;
import app.capture.ReviewRequestListener;
import com.google.android.gms.tasks.Task;

import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.firebase.analytics.FirebaseAnalytics;

import green.app.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Set in onCreate and read only there.
     */
    public FirebaseAnalytics analytics;
    /**
     * Created in onCreate from the application context; the review request it starts completes
     * asynchronously into a ReviewRequestListener holding this activity.
     */
    public ReviewManager reviewManager;
    public ReviewInfo reviewInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        analytics = FirebaseAnalytics.getInstance(this);

        setContentView(R.layout.activity_main);
        androidx.appcompat.widget.Toolbar toolbar = (androidx.appcompat.widget.Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        // register the toggle as a drawer listener
        drawer.addDrawerListener(toggle);
        Log.w("MainActivity", "    adding drawer_layout  ");

        // syncState sets the toggle's icon to match whether the drawer is currently open.
        toggle.syncState();
        // This listener is used only when the drawer indicator is disabled and the toolbar shows
        // an up arrow; a tap then acts like the Back key.
        toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Line reader
        String line = "";
        // The raw resource is read as UTF-8 on the main thread: one header line, then one
        // name;rating pair per line.
        InputStream inputStream = getResources().openRawResource(R.raw.ingredients);
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, Charset.forName("UTF-8")));
        String columnString = "IngredientName, IngredientRating";
        IngredientRecord XMLing;
        ArrayList schoolList = new ArrayList();

        try {

            // skip the header line
            reader.readLine();

            while ((line=reader.readLine()) != null) {

                // For example, "Water;5" gives name Water and rating 5. A line without a semicolon
                // makes tokens[1] throw ArrayIndexOutOfBoundsException, and a non-numeric rating
                // throws NumberFormatException; neither is an IOException, so either escapes
                // onCreate.
                String[] tokens = line.split(";");

                XMLing = new IngredientRecord();

                XMLing.ingredientName = tokens[0];
                XMLing.ingredientRating = Integer.parseInt(tokens[1]);

                schoolList.add(XMLing);

            }
            reader.close();
        } catch (IOException e1) {

            // line holds the last line read, so the log shows where reading stopped; records
            // parsed before the failure stay in the list and are still inserted below.
            Log.e("MainActivity", "Error" + line, e1);
            e1.printStackTrace();
        }

        // Inject data
        IngredientDatabase obj_IngredientDatabase = new IngredientDatabase(this);
        // IngredientDatabase must provide an Ingredients table with IngredientName and
        // IngredientRating columns for the inserts below.
        SQLiteDatabase sqLiteDatabaseObj = obj_IngredientDatabase.getWritableDatabase();
        StringBuilder insertQuery = new StringBuilder();
        // Each row copies this prefix and appends two placeholders, giving INSERT INTO Ingredients
        // (IngredientName, IngredientRating) values(?,?); with name and rating bound in that
        // order.
        insertQuery.append("INSERT INTO Ingredients").append(" (").append(columnString).append(") values(");

        // The rows of an earlier creation are replaced, not added to.
        // All rows commit together; endTransaction rolls back unless setTransactionSuccessful ran
        // before it.
        sqLiteDatabaseObj.beginTransaction();
        sqLiteDatabaseObj.delete("Ingredients", null, null);
        for(int i = 0; i < schoolList.size(); i++)
        {
            StringBuilder stringBuffer = new StringBuilder(insertQuery);
            IngredientRecord school = (IngredientRecord) schoolList.get(i);
            stringBuffer.append("?,").append("?);");
            String query =  stringBuffer.toString();
            // values are bound so names containing quotes stay valid SQL
            sqLiteDatabaseObj.execSQL(query, new Object[]{school.ingredientName, school.ingredientRating});
        }
        sqLiteDatabaseObj.setTransactionSuccessful();
        sqLiteDatabaseObj.endTransaction();
        sqLiteDatabaseObj.close();


        // Installs an empty VM policy that detects nothing, replacing any StrictMode VM checks set
        // earlier in the process.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());

        // Knowing the users' behavior
        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Test");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "Name");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Request an in-app review
        Context appContext = getApplicationContext();
        // Falls back to the activity itself when no application context is returned.
        if (appContext == null) {
            appContext  = this;
        }

        reviewManager = ReviewManagerFactory.create(appContext);
        // The Task completes later; the ReviewInfo outcome is handled in ReviewRequestListener,
        // not here.
        Task<ReviewInfo> manager_task = reviewManager.requestReviewFlow();

        manager_task.addOnCompleteListener(new ReviewRequestListener(this));

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.Send) {

            saveScreenshot();
            return true;
        }

        if (id == R.id.analyze) {

            getSupportFragmentManager();

            // The fragment is added on top of whatever nav_host_fragment holds, outside the
            // Navigation controller and with an empty tag; Back pops this transaction.
            ThirdFragment newFragment = new ThirdFragment();
            FragmentManager fragmentManager = getSupportFragmentManager();

            // add a ThirdFragment into nav_host_fragment
            fragmentManager.beginTransaction().add(R.id.nav_host_fragment, newFragment, "")
                    .addToBackStack(null).commit();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Each language item of the drawer restarts the activity in that language.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Ids other than the four languages still close the drawer and report the item as handled.
        int id = item.getItemId();
        if (id == R.id.nav_spanish) {
            setLocale("es");
        } else if (id == R.id.nav_english) {
            setLocale("en");
        } else if (id == R.id.nav_arabic) {
            setLocale("ar");
        } else if (id == R.id.nav_french) {
            setLocale("fr");
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    /**
     * Sets the default locale and the configuration of both resource objects, then starts a fresh
     * MainActivity and finishes this one so layouts inflate again in the new language; for
     * example, "fr" gives new Locale("fr") and the French toast.
     */
    public void setLocale(String lang) {

        String languageToLoad  = lang;
        Locale locale = new Locale(languageToLoad);
        Locale.setDefault(locale);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        getBaseContext().getResources().updateConfiguration(configuration,getBaseContext().getResources().getDisplayMetrics());
        startActivity(new Intent(this,MainActivity.class));
        finish();

        // Only the four supported codes show a toast; any other code still restarts the activity
        // without one.
        if("es".equals(lang)) {

            Toast.makeText(this, "Español activado!", Toast.LENGTH_LONG).show();
        }

        if("en".equals(lang)) {

            Toast.makeText(this, "Enabled English!", Toast.LENGTH_LONG).show();
        }

        if("ar".equals(lang)) {

            Toast.makeText(this, "اللغة العربية!", Toast.LENGTH_LONG).show();
        }

        if("fr".equals(lang)) {

            Toast.makeText(this, "Français activé!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // With the drawer open, Back closes it and also pops one back-stack entry, or finishes the
        // activity when the stack is empty; with it closed, default Back handling runs.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
            if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
                this.finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Copies nav_host_fragment's drawing cache into a JPEG named after the current time in
     * milliseconds, saves it under getPictureDirectory, asks the media scanner to index it, then
     * opens it in an image viewer; any Throwable is shown as a toast.
     */
    public final void saveScreenshot() {

        Bitmap bitmap;
        try {

            String path = getPictureDirectory() + "/" + System.currentTimeMillis() + ".jpg";
            View view = findViewById(R.id.nav_host_fragment);
            view.setDrawingCacheEnabled(true);
            view.buildDrawingCache(true);
            // createBitmap copies the cached image, so the copy stays usable after the cache is
            // turned off on the next line.
            bitmap = Bitmap.createBitmap(view.getDrawingCache());
            view.setDrawingCacheEnabled(false);

            Boolean success = false;
            File imageFile = new File(path);

            // success stays false when the file already exists or creation fails; it is only
            // logged, and writing proceeds either way.
            if(!imageFile.exists()){
                success =  imageFile.createNewFile();
            }

            Log.w("MainActivity", "    path file:  " + imageFile.getAbsolutePath() + "  :"+ success);

            FileOutputStream outputStream = new FileOutputStream(imageFile);
            int quality = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            outputStream.flush();
            outputStream.close();

            MediaScannerConnection.scanFile(this, new String[]{imageFile.getPath()},
                    new String[]{"image/jpg"}, null);
            Uri uri = Uri.fromFile(imageFile);

            Log.w("MainActivity", "    uri from file:  " + uri.getPath());

            // From API 24 the file is shared as a FileProvider content Uri with authority
            // packageName + ".provider", which the manifest must declare; older versions pass the
            // file Uri directly.
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) ?
                            FileProvider.getUriForFile(MainActivity.this, getPackageName() + ".provider",
                                    imageFile) : uri, "image/*")
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // setFlags replaces all flags, so after this line only FLAG_GRANT_READ_URI_PERMISSION
            // is set.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        } catch (Throwable e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * From API 29 the app-specific Pictures directory is used, below it the shared DCIM/Camera
     * directory; a missing directory is created, and a failed mkdirs is only logged, so the path
     * is returned either way.
     */
    public String getPictureDirectory() {
        String path = "";
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            path = getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString();
        } else {
            path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/Camera";
        }

        File file = new File(path);
        if (!file.exists()) {
            if (!file.mkdirs()) {
                Log.w("MainActivity", "    Does not exist:  ");
            }
        }

        return path;
    }
}
