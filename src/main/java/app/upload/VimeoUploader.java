/*
 * Sends a request to a video URL as soon as it is constructed and reports through an
 * UploadCallback. onStart runs first. Then the success or error listener ends the call with
 * onFinished. The given map becomes the form parameters, and the request goes onto the shared
 * Volley queue.
 */
package app.upload;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;

import com.android.volley.Request;

import network.volley.VolleyHelper;

public class VimeoUploader {
    public String videoUrl;

    /**
     * onStart fires before anything else. A null videoUrl therefore throws at contains after
     * onStart, and no onFinished follows.
     */
    public VimeoUploader(final Context context, final String videoUrl, final HashMap<String, String> hashMap, final UploadCallback uploadCallback) {
        this.videoUrl = videoUrl;
        uploadCallback.onStart();
        final ArrayList<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
        // A null map is skipped here, yet it is still passed to the request as its parameters.
        if (hashMap != null) {
            for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
                list.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
            }
        }

        // URLs containing "player.vimeo.com" use GET; every other URL uses POST.
        int method = videoUrl.contains("player.vimeo.com") ? Request.Method.GET : Request.Method.POST;

        // Both listeners wrap the same callback, so success and error reports reach one object.
        UploadRequest request = new UploadRequest(
                this,
                method,
                this.videoUrl,
                new UploadSuccessListener(this, uploadCallback),
                new UploadErrorListener(this, uploadCallback),
                hashMap
        );

        int sdkVersion = Build.VERSION.SDK_INT;
        // The request is only queued here. Volley delivers the result later, after this
        // constructor has returned.
        VolleyHelper.getInstance(context).addToRequestQueue(request);


    }


}
