package app.upload;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class UploadRequest extends StringRequest {

    public final HashMap params;

    public UploadRequest(final VimeoUploader vimeoUploader, final int method, final String url, final Response.Listener l, final Response.ErrorListener errorListener, final HashMap map) {
        super(method, url, l, errorListener);
        this.params = map;
    }

    /**
     * Returns the constructor's map itself, not a copy. It is null if null was passed in.
     */
    @Override
    public Map<String, String> getParams() {
        return this.params;
    }

}
