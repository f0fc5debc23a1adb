/*
 * Makes the positive button text of one alert dialog larger when it is shown, using the dialog
 * stored at construction rather than the one passed to onShow.
 */
package app.capture;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import com.example.myapplication.ThirdFragment;

public class AlertDialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;

    /**
     * The fragment argument is not stored; only the dialog is kept.
     */
    public AlertDialogShowListener(ThirdFragment thirdFragment, AlertDialog alertDialog) {
        this.dialog = alertDialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        final Button positiveButton = this.dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setTextSize(20);
    }
}
