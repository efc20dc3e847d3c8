/*
 * Shows a title and description from intent extras and downloads the file at the url extra into
 * the public Downloads folder through DownloadManager. downloadFile first checks storage
 * permissions. If either is missing, it requests both under code 111 and returns, and
 * onRequestPermissionsResult starts the download once they are granted. The url is kept in a field
 * so that the retry can reuse it.
 */
package com.tormevex.cbtchildnurses.activity;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.base.BaseActivity;
import app.ui.listeners.DescriptionBackListener;
import app.ui.listeners.DescriptionClickListener;

import com.tormevex.cbtchildnurses.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DescriptionActivity extends BaseActivity {
    public Toolbar toolbar;
    public Button downloadButton;
    public ImageView backButton;
    public TextView descriptionView;
    public String title, description, url;
    /**
     * Set in the constructor to the same object as this.
     */
    public Activity activity;

    public DescriptionActivity()
    {
        activity=DescriptionActivity.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_description);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        downloadButton = (Button) findViewById(R.id.btnPractice);
        Button viewChapter = (Button) findViewById(R.id.btnChapter);
        descriptionView = (TextView) findViewById(R.id.txtDescription);
        backButton = (ImageView) findViewById(R.id.imgBack);

        readIntentExtras();
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        descriptionView.setText(description);
        backButton.setOnClickListener(new DescriptionBackListener(this));
        downloadButton.setOnClickListener(new DescriptionClickListener(this));
    }

    public void readIntentExtras() {
        description = getIntent().getStringExtra("description");
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        boolean isFromVideo = getIntent().getBooleanExtra("isFromVideo", false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 111 matches the request code used by downloadFile and by the repeat request below.
            case 111: {
                // Every permission asked for (read, and write when asked with it) must be granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[grantResults.length - 1] == PackageManager.PERMISSION_GRANTED) {
                    downloadFile(url);
                } else {
                    if (ContextCompat.checkSelfPermission(DescriptionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                            PackageManager.PERMISSION_GRANTED) {
                        // Asked again only while the system still shows the request: a permanent denial ends here.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(DescriptionActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            ActivityCompat.requestPermissions(DescriptionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 111);
                        }
                    }
                }
                return;
            }
        }
    }

    public void downloadFile(String url) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    111);
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            String currentDateandTime = formatter.format(new Date());
            // Keeps the text after the last slash and adds a second-resolution timestamp in front,
            // so a url ending in /book.pdf becomes yyyy_MM_dd_HH_mm_ss_book.pdf. If there is no
            // slash, lastIndexOf returns -1 and the whole url is kept.
            String filename = currentDateandTime + "_" + url.substring(url.lastIndexOf('/') + 1, url.length());
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setTitle(filename);
            request.allowScanningByMediaScanner();
            // The system notification stays visible while the download runs and after it
            // completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            // Saves to the shared Downloads directory, which is why write permission is checked
            // above.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename);
            DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue returns at once; the download runs in the system service and continues after
            // this activity closes.
            manager.enqueue(request);
        }
    }

}
