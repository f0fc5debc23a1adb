/*
 * Makes the positive button text of one alert dialog larger once it is shown, acting on the dialog
 * given to the constructor.
 */
package app.capture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.example.myapplication.ThirdFragment;

public class ButtonStyleShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    /**
     * The task argument is ignored; only the dialog is stored for use in onShow.
     */
    public ButtonStyleShowListener(ThirdFragment.IngredientTask ingredientTask, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final Button positiveButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextSize(20);
    }
}
