package app.adapters;

import d.a.d.s.a_2;
import d.a.d.w;

/**
 * Load errors are only printed, and the image view is left unchanged.
 */
public class ImageErrorCallback implements a_2 {

    public ImageErrorCallback( BookListAdapter.ImageLoadTask holder ) {

    }

    @Override
    public void a( w exception ) {
        exception.printStackTrace();
    }

}
