/*
 * Dialog click listener whose click handler does nothing; the task passed to the constructor is
 * not stored.
 */
package app.capture;

import android.content.DialogInterface;

import com.example.myapplication.ThirdFragment;

public class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    public ConfirmDialogClickListener(ThirdFragment.IngredientTask thirdFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
