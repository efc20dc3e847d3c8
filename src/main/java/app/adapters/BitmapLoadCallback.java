/*
 * Receives a Volley response and shows it as a bitmap in the image view of the load task this
 * callback was built with.
 */
package app.adapters;

import android.graphics.Bitmap;

import com.android.volley.Response;

public class BitmapLoadCallback implements Response.Listener {

    public final BookListAdapter.ImageLoadTask task;

    public BitmapLoadCallback( BookListAdapter.ImageLoadTask task ) {
        this.task = task;
    }

    @Override
    public void onResponse( Object response ) {
        Bitmap bitmap = (Bitmap) response;
        try {
            // Exceptions while setting the image are printed and caught here, so they do not reach
            // Volley.
            task.imageView.setImageBitmap(bitmap);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
