/*
 * Builds a multipart upload that carries one video for the introduction screen. The text fields
 * hold the introduction and user IDs, and one file part holds the raw bytes labelled as MP4.
 */
package app.ui.listeners;

import android.util.Log;

import com.tormevex.cbtchildnurses.activity.CameraActivity;
import com.tormevex.cbtchildnurses.activity.IntroduceActivity;

import app.upload.MultipartRequest;

import com.android.volley.Response;

import java.util.HashMap;
import java.util.Map;

public class VideoUploadRequest extends MultipartRequest {
    public final String fileName;
    public final byte[] fileBytes;
    public final String userId;

    public VideoUploadRequest(final IntroduceActivity introduceActivity, final int method, final String url, final Response.Listener listener, final Response.ErrorListener errorListener, final String userId, final String fileName, final byte[] fileBytes) {
        super(method, url, listener, errorListener);
        this.userId = userId;
        this.fileName = fileName;
        this.fileBytes = fileBytes;
    }

    @Override
    public Map<String, String> getParams() {
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The introduction ID is read from a static field on CameraActivity, so the request sends
        // whatever that field holds when the body is built.
        hashMap.put("introduce_yourself_id", CameraActivity.introduceId);
        hashMap.put("user_id", this.userId);
        Log.e("submit yourself", hashMap.toString());
        return hashMap;
    }

    @Override
    public Map<String, MultipartRequest.MultipartFile> getFileParts() {
        final Map<String, MultipartRequest.MultipartFile> map = new HashMap<String, MultipartRequest.MultipartFile>();
        // The part name and the fixed video/mp4 type are sent whatever the bytes contain. fileName
        // becomes the part's file name.
        map.put("video_file", new MultipartRequest.MultipartFile(this.fileName, this.fileBytes, "video/mp4"));
        return map;
    }
}
