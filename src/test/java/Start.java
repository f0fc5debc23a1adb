/*
 * Boots MainActivity under Robolectric with the same MAIN/LAUNCHER intent the home screen sends
 * and drains the main looper. It then prints the toolbar title, the three home button labels and
 * the Ingredients row count. Nothing is asserted, so the run fails only if a view is missing, a
 * cast does not match or the query throws.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import app.capture.IngredientDatabase;
import com.example.myapplication.MainActivity;
import green.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (not a test): launches MainActivity as the launcher does and prints its first screen.
 * Run with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling runs everything the activity posted during start-up, so the printed state is the
        // settled first screen rather than a half-built one.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle());
        for (int id : new int[]{R.id.compare, R.id.analyze1, R.id.check}) {
            System.out.println("Button: " + ((Button) activity.findViewById(id)).getText());
        }
        // A fresh IngredientDatabase on the activity's context opens the same database. COUNT(*)
        // always returns exactly one row, but the cursor starts before it, so moveToFirst is
        // required before getInt.
        SQLiteDatabase db = new IngredientDatabase(activity).getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM Ingredients", null);
        cursor.moveToFirst();
        System.out.println("Ingredients rows: " + cursor.getInt(0));
        cursor.close();
    }
}
