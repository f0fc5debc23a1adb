/*
 * SQLite store of ingredient names and ratings, opened as soon as it is constructed, with a lookup
 * that returns the first row whose name matches a LIKE pattern. An upgrade drops the table and
 * recreates it empty, so any stored rows are lost.
 */
package app.capture;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IngredientDatabase extends SQLiteOpenHelper {
    public IngredientDatabase(Context context) {
        super(context, "ingredients.db", null, 1);
        // Opening the database here runs onCreate during construction whenever the database file
        // does not exist yet.
        getWritableDatabase();
    }

    public void onCreate(SQLiteDatabase db) {
        // IngredientRating has no declared type, so SQLite keeps whatever type each insert
        // supplies.
        db.execSQL("CREATE TABLE Ingredients(IngredientName VARCHAR(50) NOT NULL,IngredientRating)");
        db.execSQL("CREATE  INDEX IndexName ON Ingredients ( IngredientName , IngredientRating ) ");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + "Ingredients");
        onCreate(db);
    }

    public IngredientRecord findIngredient(String ingredientText) {

        IngredientRecord ingredientRecord = null;
        // The argument is used as a LIKE pattern, so % and _ inside it act as wildcards, and ASCII
        // letters match regardless of case.
        String selectQuery = " Select * FROM Ingredients WHERE IngredientName like ? Limit 1";
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery(selectQuery, new String[]{String.valueOf(ingredientText)});

        IngredientRecord newIngredientRecord = new IngredientRecord();

        // With no match this returns null. With a match, column 0 becomes the name and column 1 is
        // parsed as an int, so a null or non-numeric rating throws NumberFormatException.
        if (cursor.moveToFirst()) {
            cursor.moveToFirst();
            newIngredientRecord.ingredientName = cursor.getString(0);
            newIngredientRecord.ingredientRating = Integer.parseInt(cursor.getString(1));
            ingredientRecord = newIngredientRecord;
        }
        cursor.close();

        // This closes the helper's shared connection, and the next getReadableDatabase call
        // reopens it.
        sqLiteDatabase.close();

        return ingredientRecord;
    }
}
