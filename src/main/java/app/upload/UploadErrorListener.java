package app.upload;

import d.a.d.s;
import d.a.d.w;

public class UploadErrorListener implements s.a_2 {

    public final UploadCallback callback;

    public UploadErrorListener(final VimeoUploader vimeoUploader, final UploadCallback callback) {
        this.callback = callback;
    }

    /**
     * The error value is ignored, so callers get onFinish alone and never onResponse.
     */
    @Override
    public void a(final w volleyError) {
        this.callback.onFinish();
    }

}
