package app.upload;

import d.a.d.a.k_2;
import d.a.d.s;

import java.util.HashMap;
import java.util.Map;

public class UploadRequest extends k_2 {

    public final HashMap params;

    public UploadRequest(final VimeoUploader vimeoUploader, final int method, final String url, final s.b_2 l, final s.a_2 errorListener, final HashMap map) {
        super(method, url, l, errorListener);
        this.params = map;
    }

    /**
     * Returns the constructor's map itself, not a copy. It is null if null was passed in.
     */
    @Override
    public Map<String, String> e() {
        return this.params;
    }

}
