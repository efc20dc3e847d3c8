/*
 * Records one video to a timestamped file in the app's external files directory. Recording starts
 * as soon as the camera opens and stops when a countdown set by the time extra runs out. After a
 * recording ends normally, onBackPressed closes the screen and broadcasts the file path under the
 * Filepath action. The finishing flag, set by the back key or the home item, suppresses that
 * broadcast, so a recording the user cancels is not reported.
 */
package com.tormevex.cbtchildnurses.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.listeners.CameraCaptureClickListener;
import app.ui.listeners.CameraCloseClickListener;

import cn.iwgang.countdownview.CountdownView;

import com.tormevex.cbtchildnurses.R;
import com.otaliastudios.cameraview.CameraView;

import com.otaliastudios.cameraview.CameraException;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraOptions;
import com.otaliastudios.cameraview.VideoResult;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraActivity extends AppCompatActivity implements CountdownView.OnCountdownEndListener {
    public CountdownView timer;
    public String videoPath;
    public CameraView cameraView;
    public TextView recordButton;
    public ImageView backButton;
    /**
     * Being static, it keeps the latest introduce_id extra after this activity is gone, and each
     * new launch overwrites it.
     */
    public static String introduceId = "";
    public boolean finishing;
    public VideoResult videoResult;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The path comes from the finished recording, which onVideoTaken stores before calling
        // this method.
        if (!finishing) {

            Intent send = new Intent();
            send.setAction("Filepath");
            send.putExtra("filepath", videoResult.getFile().getPath());
            sendBroadcast(send);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        introduceId = getIntent().getStringExtra("introduce_id");
        backButton = (ImageView) findViewById(R.id.imgBack);
        recordButton = (TextView) findViewById(R.id.btn_record);
        timer = findViewById(R.id.timer);
        // The time extra is a whole number of seconds held as text. For example, "30" starts a
        // 30000 ms countdown, while a missing or non-numeric value throws here.
        int timerSeconds = Integer.parseInt(getIntent().getStringExtra("time"));
        Log.v("XXX", "time: " + timerSeconds);
        timer.start(timerSeconds * 1000);
        timer.setOnCountdownEndListener(this);
        cameraView = findViewById(R.id.cameraView);
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new RecordListener());
        backButton.setOnClickListener(new CameraCloseClickListener(this));
        recordButton.setOnClickListener(new CameraCaptureClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilt on every resume, so each return to the screen gets a new timestamp and any later
        // onCameraOpened records to a new file.
        videoPath = buildVideoPath();
        Log.e("video path", videoPath);
    }

    @Override
    public void onEnd(CountdownView cv) {
        // Stopping ends the recording and leads to onVideoTaken, which closes the screen and
        // announces the file.
        cameraView.stopVideo();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Marks the exit as user-initiated before the default handling calls onBackPressed, so
            // no path is broadcast.
            finishing = true;
        }
        return super.onKeyDown(keyCode, event);
    }


    // Recording starts into videoPath once the camera is open; its end announces the file.
    private class RecordListener extends CameraListener {
        @Override
        public void onCameraOpened(CameraOptions options) {
            cameraView.takeVideo(new File(videoPath));
        }

        @Override
        public void onVideoTaken(VideoResult result) {
            videoResult = result;
            // The close button finishes first; a recording cut short by it is not announced.
            if (!isFinishing()) {
                onBackPressed();
            }
        }

        @Override
        public void onCameraError(CameraException result) {
        }

        @Override
        public void onVideoRecordingStart() {
        }

        @Override
        public void onVideoRecordingEnd() {
        }
    }

    public String buildVideoPath() {
        // The yyyyMM_dd-HHmmss stamp has one-second resolution, so two paths built within the same
        // second are identical.
        return getExternalFilesDir("") + "/" + new SimpleDateFormat("yyyyMM_dd-HHmmss").format(new Date()) + "cameraRecorder.mp4";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        } else {
            // The flag is set before onBackPressed so that leaving through the home item does not
            // broadcast a path.
            finishing = true;
            onBackPressed();

            return true;
        }
    }
}
