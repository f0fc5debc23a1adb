/*
 * Handles the clicks of a fragment's image-source dialog. Item 0 opens the PreviewMe camera
 * activity for a result, and item 1 opens the system image picker; each opens only when the needed
 * runtime permissions are already granted, and otherwise those permissions are requested. The
 * fragment's result handlers must use the same codes: the fragment's requestCode for the camera
 * screen and its camera permissions, 200 for the first permission request, 400 for storage and
 * 1000 for the picker.
 */
package app.capture;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.example.myapplication.PreviewMe;
import com.example.myapplication.ThirdFragment;

public class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final ThirdFragment fragment;

    public PermissionDialogClickListener(ThirdFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Item 0 first requires both CAMERA and WRITE_EXTERNAL_STORAGE before it looks at the
        // fragment's cameraPermissions list.
        if (i == 0) {
            final boolean cameraPermissionAccepted = ContextCompat.checkSelfPermission(
                    fragment.getActivity(),
                    Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED;

            final boolean storagePermissionAccepted = ContextCompat.checkSelfPermission(
                    fragment.getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED;


            final boolean allPermissionsAccepted = cameraPermissionAccepted && storagePermissionAccepted;

            // Even with both granted, each entry in cameraPermissions is checked again; the first
            // one missing stops the loop and the whole list is requested.
            if (allPermissionsAccepted) {
                boolean allPermissionsGranted = true;
                for (String permission : fragment.cameraPermissions) {
                    if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                        allPermissionsGranted = false;
                        break;
                    }
                }
                if (allPermissionsGranted) {
                    ContentValues contentValues = new ContentValues();
                    Intent intent = new Intent(fragment.getContext(), PreviewMe.class);
                    intent.putExtra("Value1", 1);
                    // The camera activity's result comes back to the fragment under its
                    // requestCode.
                    fragment.startActivityForResult(intent, fragment.requestCode);
                } else {
                    ActivityCompat.requestPermissions(
                            fragment.getActivity(),
                            fragment.cameraPermissions,
                            fragment.requestCode
                    );
                }
            } else {
                // If either permission is missing, the fragment's permissions array is requested
                // with code 200, and the camera screen is not opened by this click.
                ActivityCompat.requestPermissions(
                        fragment.getActivity(),
                        fragment.permissions,
                        200
                );
            }

        }

        // The gallery path only needs storage permission; any index other than 0 or 1 does
        // nothing.
        if (i == 1) {
            boolean storagePermissionAccepted = ContextCompat.checkSelfPermission(
                    fragment.getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED;

            if (!storagePermissionAccepted) {
                ActivityCompat.requestPermissions(
                        fragment.getActivity(),
                        fragment.storagePermissions,
                        400
                );
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                fragment.startActivityForResult(intent, 1000);
            }
        }
    }
}
