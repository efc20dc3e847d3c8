package app.upload;

import com.android.volley.Response;

import org.json.JSONException;

public class UploadSuccessListener implements Response.Listener {

    public final UploadCallback callback;

    public UploadSuccessListener(final VimeoUploader vimeoUploader, final UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(final Object response) {
        final String jsonString = (String) response;
        try {
            // Null or empty bodies skip onSuccess, but onFinished still runs. If onSuccess throws
            // JSONException, onFinished is skipped.
            if (jsonString != null && !jsonString.isEmpty()) {
                this.callback.onSuccess(jsonString);
            }
            this.callback.onFinished();
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }

}
