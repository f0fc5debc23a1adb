/*
 * Dialog click listener that ignores every click; the fragment passed in is not stored.
 */
package app.capture;

import android.content.DialogInterface;

import com.example.myapplication.ThirdFragment;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(ThirdFragment thirdFragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {}
}
