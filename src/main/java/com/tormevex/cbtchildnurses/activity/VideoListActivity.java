/*
 * Lists the videos for the signed-in user and runs the purchase flow for one of them. onCreate
 * binds the views, then either calls loadVideos, which posts the stored user id to the "getvideo"
 * backend endpoint with a VideoListApiCallback, or shows the no-internet screen with a retry
 * button. showVideos renders whatever is in videoList, choosing between the empty screen and the
 * list. Buying uses videoModel as shared state: buyVideo takes its price to
 * ApiClient.startPayment, and when the payment reports completion through onComplete,
 * requestPayment posts the user id and videoModel's id to "video_payment". videoModel must
 * therefore be set before either step runs.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.VideoListModel;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import app.payment.ApiClient;
import app.payment.PaymentCallback;
import app.adapters.VideoAdapter;
import app.base.BaseActivity;
import app.core.shared.base.PreferenceKeys;
import app.ui.listeners.VideoListAboutClickListener;
import app.ui.listeners.VideoListAboutDialogListener;
import app.ui.listeners.VideoListApiCallback;
import app.ui.listeners.VideoListBackClickListener;
import app.ui.listeners.VideoListConfirmDialogListener;
import app.ui.listeners.VideoListListener;
import app.ui.listeners.VideoListPurchaseApiCallback;
import app.ui.listeners.VideoListRefreshClickListener;
import app.upload.VimeoUploader;
import app.prefs.PrefUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements PaymentCallback so that ApiClient.startPayment, which is handed this activity in
 * buyVideo, can report completion through onComplete.
 */
public class VideoListActivity extends BaseActivity implements PaymentCallback {
    public Activity activity;
    public Toolbar toolBar;
    public RecyclerView recyclerView;
    public CircularFillableLoaders progressView;
    public VideoListModel videoModel;
    public ProgressDialog progressDialog;
    public LinearLayout rootLayout, emptyLayout, errorLayout, noInternetLayout;
    public Button retryButton;
    public LinearLayout mainLayout;
    /**
     * Starts empty, so showVideos shows the empty screen until items are added to it.
     */
    public ArrayList<VideoListModel> videoList = new ArrayList<>();

    public VideoListActivity() {
        // Keeps a reference to this instance to use as the Context for network checks, requests,
        // the adapter and dialogs, including from the static methods.
        this.activity = this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        // Must run before setSupportActionBar, because toolBar and every other view field stay
        // null until bindViews assigns them.
        bindViews();
        setSupportActionBar(toolBar);

        ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar is not null here, because a toolbar was installed on the line above.
        actionBar.setDisplayHomeAsUpEnabled(true);

        toolBar.setNavigationOnClickListener(new VideoListBackClickListener(this));

        if (isNetworkAvailable(activity)) {
            loadVideos();
        } else {
            // When offline, only the no-internet layout stays visible, and the retry button's
            // listener receives this activity.
            mainLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new VideoListRefreshClickListener(this));
        }

    }

    public void loadVideos() {

        // An unset user id is sent as an empty string rather than being skipped.
        String userId = PrefUtils.getString(PreferenceKeys.USER_ID, "");

        HashMap<String, String> params = new HashMap<>();

        params.put("user_id", userId);

        // The request result goes to VideoListApiCallback, which receives this activity rather
        // than a view.
        new VimeoUploader(activity, ApiClient.backendUrl() + "getvideo", params, new VideoListApiCallback(this));
    }

    public void showVideos() {
        // An empty list hides the main layout and shows the empty screen, so a RecyclerView with
        // no rows is never displayed.
        if (videoList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            // Each call builds a new adapter and layout manager, replacing any earlier ones on the
            // RecyclerView.
            VideoAdapter videoAdapter = new VideoAdapter(videoList, activity, new VideoListListener(this));
            LinearLayoutManager layoutmanager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutmanager);
            recyclerView.setAdapter(videoAdapter);
        }
    }


    /**
     * Static and given the activity explicitly; the content view is passed only to supply layout
     * params, because attachToRoot is false.
     */
    public static void showPayDialog(final VideoListActivity activity, String videoName, String price) {
        ViewGroup viewGroup = activity.findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(activity.activity).inflate(R.layout.paynow_dialog, viewGroup, false);
        final CardView buyVideoButton = dialogView.findViewById(R.id.cardBuy);
        final TextView videoNameText = dialogView.findViewById(R.id.txtTitle);

        TextView termsCondition = dialogView.findViewById(R.id.terms);
        final TextView privacyPolicy = dialogView.findViewById(R.id.privacypolicy);



        final TextView priceText = dialogView.findViewById(R.id.txtCurrency);

        videoNameText.setText(videoName);
        // The price is shown as given, with a pound sign in front, so "12.50" is displayed as
        // "£12.50".
        priceText.setText("£" + price);

        // OR-ing in the underline flag keeps the paint flags the text views already have.
        termsCondition.setPaintFlags(termsCondition.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        privacyPolicy.setPaintFlags(privacyPolicy.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);



        AlertDialog.Builder dialogBuilder1 = new AlertDialog.Builder(activity.activity);

        dialogBuilder1.setView(dialogView);

        AlertDialog alertDialog1 = dialogBuilder1.create();

        Window window = alertDialog1.getWindow();
        assert window != null;
        // A transparent window background lets only the inflated layout's own shape show around
        // the dialog.
        window.setBackgroundDrawableResource(android.R.color.transparent);

        alertDialog1.show();
        // Each of the three listeners is given the activity and the dialog that is already
        // showing.
        buyVideoButton.setOnClickListener(new VideoListConfirmDialogListener(activity, alertDialog1));


        termsCondition.setOnClickListener(new VideoListAboutClickListener(activity, alertDialog1));
        privacyPolicy.setOnClickListener(new VideoListAboutDialogListener(activity, alertDialog1));

    }


    public void bindViews() {
        mainLayout = findViewById(R.id.layoutMain);
        rootLayout = findViewById(R.id.rootLayout);
        noInternetLayout = findViewById(R.id.layoutNoInternet);
        errorLayout = findViewById(R.id.errorLayout);
        retryButton = findViewById(R.id.btnRetry);
        toolBar = findViewById(R.id.toolBar);
        recyclerView = findViewById(R.id.recyclerView);
        progressView = findViewById(R.id.progressView);
        emptyLayout = findViewById(R.id.emptyScreen);

        // Created once and handed to ApiClient.startPayment. It is not cancelable, so the user cannot
        // dismiss it by tapping outside or pressing back.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage("Please Wait");
    }

    public static void buyVideo(VideoListActivity activity) {
        // With no network, only a short toast appears and no payment is started.
        if (activity.isNetworkAvailable(activity.activity)) {
            Log.v("XXX", "buy clicked");
            // Reads the email under the literal key "Email" and sends an empty string if it is
            // missing.
            String email = PrefUtils.getString("Email", "");
            ArrayList<String> description = new ArrayList<>();
            description.add("Android");
            description.add("CBT Children's Nurse");
            description.add("Video Course");
            // Parses the plain price and multiplies by 100 to get minor units, so "12.50" gives
            // 1250.0. A non-numeric price throws NumberFormatException.
            ApiClient.startPayment(activity.getSupportFragmentManager(), Double.parseDouble(activity.videoModel.getPrice()) * 100, email, description, activity.progressDialog, activity);
        } else {
            Toast.makeText(activity.activity, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Records the purchase on the backend; it needs videoModel to be non-null so that its id can
     * be sent as "video_id".
     */
    public void requestPayment() {
        String userId = PrefUtils.getString(PreferenceKeys.USER_ID, "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        params.put("video_id", videoModel.getId());
        // The server's reply is handled by VideoListPurchaseApiCallback, which receives this
        // activity.
        new VimeoUploader(activity, ApiClient.backendUrl() + "video_payment", params, new VideoListPurchaseApiCallback(this));
    }

    @Override
    public void onComplete() {
        // Runs only after the payment flow reports completion, so the backend is told about a
        // purchase only once it has been paid.
        requestPayment();
    }

    /**
     * A callback for reporting a chosen video. Nothing in this class implements or calls it.
     */
    public interface VideoListItemListener {
        void onVideoSelected(VideoListModel video);
    }
}
