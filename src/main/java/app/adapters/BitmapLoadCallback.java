package app.adapters;

import android.graphics.Bitmap;

import d.a.d.s.b_2;

/**
 * Sets a loaded bitmap on the task's image view; any exception while setting it is only printed.
 */
public class BitmapLoadCallback implements b_2 {

    public final BookListAdapter.ImageLoadTask holder;

    public BitmapLoadCallback( BookListAdapter.ImageLoadTask holder ) {
        this.holder = holder;
    }

    @Override
    public void a( Object response ) {
        Bitmap bitmap = (Bitmap) response;
        try {
            holder.imageView.setImageBitmap(bitmap);
        } catch(Exception ex) {
            ex.printStackTrace();
        }
    }

}
