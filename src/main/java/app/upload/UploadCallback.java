package app.upload;

import org.json.JSONException;

/**
 * onStart comes first. onSuccess follows only for a non-empty body. onFinished ends both the
 * success and error paths.
 */
public interface UploadCallback {

    void onFinished();

    void onSuccess(String response) throws JSONException;

    void onStart();

}
