/*
 * When a dialog is cancelled, for example by back press or an outside tap, makes the fragment's
 * add-image button visible again.
 */
package app.capture;

import android.content.DialogInterface;
import android.view.View;

import com.example.myapplication.ThirdFragment;

public class HideOnCancelListener implements DialogInterface.OnCancelListener {
    public final ThirdFragment thirdFragment;

    public HideOnCancelListener(ThirdFragment thirdFragment) {
        this.thirdFragment = thirdFragment;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // addImageButton must already be set on the fragment by the time the dialog is cancelled.
        thirdFragment.addImageButton.setVisibility(View.VISIBLE);
    }
}
