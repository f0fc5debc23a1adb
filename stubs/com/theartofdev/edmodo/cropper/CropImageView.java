// Stand-in for the image cropper's CropImageView (not served on Maven Central): only its
// guidelines mode is used (in the crop options); the view itself is not.
package com.theartofdev.edmodo.cropper;

public class CropImageView {
    /** Guidelines mode. */
    public enum d_2 {
        ON
    }
}
