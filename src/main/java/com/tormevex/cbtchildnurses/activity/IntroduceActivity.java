/*
 * Lists the user's introduce-yourself entries and uploads recorded videos for them. onCreate sets
 * up the list, fetches entries when a network is available, and asks for camera, audio and storage
 * permissions, finishing the screen if they are not all granted. A receiver registered in
 * setupViews waits for a "Filepath" broadcast that carries a file path. It reads the whole file
 * into memory and posts it as a multipart request through the shared Volley queue. Replies go to
 * listener objects that hold this activity, and the receiver is unregistered in onDestroy.
 */
package com.tormevex.cbtchildnurses.activity;

import network.volley.VolleyHelper;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.IntroduceModel;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;
import com.android.volley.Request;

import app.adapters.IntroduceAdapter;
import app.ui.listeners.BackClickListener;
import app.ui.listeners.IntroduceErrorListener;
import app.ui.listeners.IntroduceListCallback;
import app.ui.listeners.IntroduceResponseListener;
import app.ui.listeners.VideoUploadRequest;
import app.payment.ApiClient;
import app.upload.VimeoUploader;
import app.base.BaseActivity;
import app.prefs.PrefUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public class IntroduceActivity extends BaseActivity {


    public RecyclerView testRoundList;
    public ImageView backButton;
    public ArrayList<IntroduceModel> introduceModels = new ArrayList<>();
    public IntroduceAdapter adapter;
    public FilepathReceiver filepathReceiver;
    public CircularFillableLoaders progressView;
    public Boolean unansweredMarked = false;

    /**
     * Sizes the array from File.length() and fills it with one read; if the file is missing,
     * length() is 0, so an empty array comes back and the caller treats it as nothing to upload.
     */
    public static byte[] readFileBytes(String filePath) {
        byte[] content = null;
        FileInputStream fis = null;

        try {
            File file = new File(filePath);
            content = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(content);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether the read succeeded or threw.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduce);
        setupViews();
        // The network check only gates the first fetch; the permission request below runs either
        // way.
        if (isNetworkAvailable(this)) {
            fetchIntroductions();
        } else {
            Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        // RxPermissions emits a single boolean that is true only when all three permissions are
        // granted; any refusal finishes the activity.
        RxPermissions permissionHelper = new RxPermissions(this);
        permissionHelper.request(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (!granted) {
                        finish();
                    }
                });

    }

    public void setupViews() {
        backButton = (ImageView) findViewById(R.id.imgBack);
        filepathReceiver = new FilepathReceiver();
        // Not exported, so only broadcasts from this app reach it; the action string must match
        // the one the sender uses.
        ContextCompat.registerReceiver(this, filepathReceiver, new IntentFilter("Filepath"),
                ContextCompat.RECEIVER_NOT_EXPORTED);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolBar);

        testRoundList = (RecyclerView) findViewById(R.id.rcv_testRound);
        progressView = (CircularFillableLoaders) findViewById(R.id.progressView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
        testRoundList.setLayoutManager(layoutManager);
        testRoundList.setItemAnimator(new DefaultItemAnimator());

        adapter = new IntroduceAdapter(this);
        testRoundList.setAdapter(adapter);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * An inner class rather than a static one, so it can reach progressView, isNetworkAvailable
     * and submitIntroduction on the enclosing activity.
     */
    private final class FilepathReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // The action check ignores any other intent delivered to this receiver.
            if (intent.getAction().equals("Filepath")) {
                // The loader is shown before the file is read, so progress is visible during both
                // the read and the upload.
                progressView.setVisibility(View.VISIBLE);
                Log.v("XXX", "Receive Intent");
                String filepath = intent.getStringExtra("filepath");

                byte[] data = readFileBytes(filepath);

                // An empty array, for example from a missing file, skips the upload and shows the
                // same toast as an offline device.
                if (isNetworkAvailable(IntroduceActivity.this) && data.length != 0) {
                    submitIntroduction(new File(filepath).getName(), data);
                } else {
                    Toast.makeText(IntroduceActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                }
                // Joining a byte array to a string logs its type and identity hash, not its
                // contents.
                Log.v("XXX", "Receive Intent" + data);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in setupViews; without it, the receiver would stay registered
        // after the activity is destroyed.
        unregisterReceiver(filepathReceiver);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    /**
     * Sends the stored UserId as user_id, or an empty string when none is saved, to the
     * get_introduce_yourself endpoint; the new VimeoUploader is not kept.
     */
    public void fetchIntroductions() {
        String userID = PrefUtils.getString("UserId", "");
        HashMap<String, String> params = new HashMap<>();
        Log.v("XXX", "userId: " + userID);
        params.put("user_id", userID);

        new VimeoUploader(this, ApiClient.backendUrl() + "get_introduce_yourself", params, new IntroduceListCallback(this));
    }

    /**
     * The multipart request carries the user id, the file name and the raw bytes; success goes to
     * IntroduceResponseListener and failure to IntroduceErrorListener. CameraActivity.introduceId
     * is only logged here.
     */
    public void submitIntroduction(String filename, byte[] data) {
        String userID = PrefUtils.getString("UserId", "");
        HashMap<String, String> params = new HashMap<>();
        Log.v("XXX", "userId: " + userID);
        Log.v("XXX", "YourselfID: " + CameraActivity.introduceId);

        VideoUploadRequest multipartRequest = new VideoUploadRequest(this, Request.Method.POST, ApiClient.backendUrl() + "submit_introduce_yourself",
                new IntroduceResponseListener(this), new IntroduceErrorListener(this), userID, filename, data);

        VolleyHelper.getInstance(this).addToRequestQueue(multipartRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.v("XXXX", "Resume");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only for request code 102: when the first result is missing or denied and read storage
        // is still not held, the permission is requested again under the same code. An empty
        // grantResults array counts as denied.
        if (requestCode == 102
                && !(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 102);
        }
    }

}
