package app.adapters;

import android.graphics.Bitmap;

import com.android.volley.Response;

/**
 * Sets a loaded bitmap on the task's image view; any exception while setting it is only printed.
 */
public class BitmapLoadCallback implements Response.Listener {

    public final BookListAdapter.ImageLoadTask holder;

    public BitmapLoadCallback( BookListAdapter.ImageLoadTask holder ) {
        this.holder = holder;
    }

    @Override
    public void onResponse( Object response ) {
        Bitmap bitmap = (Bitmap) response;
        try {
            holder.imageView.setImageBitmap(bitmap);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
