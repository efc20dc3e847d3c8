package app.upload;

/**
 * onStart comes first. onResponse follows only for a non-empty body. onFinish ends both the
 * success and error paths.
 */
public interface UploadCallback {

    void onFinish();

    void onResponse(String response);

    void onStart();

}
