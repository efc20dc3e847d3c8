/*
 * Volley error listener for image loads that only prints the failure's stack trace.
 */
package app.adapters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ImageErrorCallback implements Response.ErrorListener {

    public ImageErrorCallback( BookListAdapter.ImageLoadTask task ) {

    }

    @Override
    public void onErrorResponse( VolleyError exception ) {
        exception.printStackTrace();
    }

}
