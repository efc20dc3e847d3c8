/*
 * Stand-in for the EasyImage library (not served by any registry): only the picture source that the app's
 * picker callbacks name.
 */
package pl.aprilapps.easyphotopicker;

public class EasyImage {

    public enum ImageSource {
        GALLERY, DOCUMENTS, CAMERA
    }
}
