/*
 * A Volley string request whose form parameters are the map given at construction. The reply
 * reaches the listener as a string.
 */
package app.upload;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UploadRequest extends StringRequest {

    public final HashMap params;

    public UploadRequest(final VimeoUploader vimeoUploader, final int method, final String url, final Response.Listener listener, final Response.ErrorListener errorListener, final HashMap params) {
        super(method, url, listener, errorListener);
        this.params = params;
    }

    @Override
    public Map<String, String> getParams() {
        // Volley reads this when encoding the body. A null map therefore adds no parameters, and
        // GET requests carry no body.
        return this.params;
    }

}
