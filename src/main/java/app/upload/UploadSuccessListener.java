package app.upload;

import d.a.d.s;

public class UploadSuccessListener implements s.b_2 {

    public final UploadCallback callback;

    public UploadSuccessListener(final VimeoUploader vimeoUploader, final UploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void a(final Object response) {
        final String jsonString = (String) response;
        try {
            // Null or empty bodies skip onResponse, but onFinish still runs. If onResponse throws
            // k.b.b_2, onFinish is skipped.
            if (jsonString != null && !jsonString.isEmpty()) {
                this.callback.onResponse(jsonString);
            }
            this.callback.onFinish();
        } catch (final k.b.b_2 e) {
            e.printStackTrace();
        }
    }

}
