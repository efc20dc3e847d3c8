package app.upload;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class UploadErrorListener implements Response.ErrorListener {

    public final UploadCallback callback;

    public UploadErrorListener(final VimeoUploader vimeoUploader, final UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * The error value is ignored, so callers get onFinished alone and never onSuccess.
     */
    @Override
    public void onErrorResponse(final VolleyError volleyError) {
        this.callback.onFinished();
    }

}
