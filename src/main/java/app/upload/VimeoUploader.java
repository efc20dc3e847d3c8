package app.upload;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import a.a.a.a.c_2;

public class VimeoUploader {
    public String videoUrl;

    /**
     * onStart fires before anything else. A null videoUrl therefore throws at contains after
     * onStart, and no onFinish follows.
     */
    public VimeoUploader(final Context context, final String videoUrl, final HashMap<String, String> hashMap, final UploadCallback uploadCallback) {
        this.videoUrl = videoUrl;
        uploadCallback.onStart();
        final ArrayList<k.a.a.d.a_2> list = new ArrayList<k.a.a.d.a_2>();
        if (hashMap != null) {
            for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
                list.add(new k.a.a.d.a_2(entry.getKey(), entry.getValue()));
            }
        }

        // URLs containing "player.vimeo.com" use method 0; every other URL uses 1.
        int method = videoUrl.contains("player.vimeo.com") ? 0 : 1;

        UploadRequest request = new UploadRequest(
                this,
                method,
                this.videoUrl,
                new UploadSuccessListener(this, uploadCallback),
                new UploadErrorListener(this, uploadCallback),
                hashMap
        );

        int sdkVersion = Build.VERSION.SDK_INT;
        c_2.b(context).a(request);


    }


}
