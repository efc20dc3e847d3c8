/*
 * Shows an educator message thread and lets the user write new messages. On creation it builds a
 * loader dialog the user cannot cancel, binds the views and wires click listeners. When the
 * network is available, it shows the loader and queues a fetch of messages for the stored user id,
 * whose reply goes to EducatorSupportCallback. The compose dialog passes its subject and message
 * fields to SendMessageClick, while sendMessage queues the post. The listener and callback classes
 * reach the loader, list, chat layout and adapter through the static accessors at the end.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.ui.listeners.NurseEducatorStartClick;
import app.ui.listeners.NurseEducatorMessageClick;
import app.ui.listeners.NurseEducatorBackClick;
import app.ui.listeners.DialogDismissClick;
import app.ui.listeners.SendMessageClick;
import app.ui.listeners.EducatorSupportCallback;
import app.ui.listeners.SendEducatorMessageCallback;
import app.adapters.NurseEducatorAdapter;
import app.base.BaseActivity;
import app.api.ApiService;
import app.util.LogUtil;
import app.prefs.PrefUtils;

public class NurseEducatorActivity extends BaseActivity {

    /**
     * Only looked up in initViews here; other classes read it through getChatLayout.
     */
    public LinearLayout chatLayout;
    public RecyclerView recyclerView;
    /**
     * Stays null until setAdapter stores one, and initRecyclerView sets only the layout manager.
     */
    public NurseEducatorAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Built once in initViews and shown before loadMessages runs, so it covers the wait for the
     * message list; getLoader exposes it to the listener and callback classes.
     */
    public android.app.Dialog loader;

    public ImageView backImage, messageImage;

    public Button startButton;

    @Override
    public void onBackPressed() {
        // The transition override comes after super so that it replaces the default animation for
        // the close that super starts.
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    /**
     * Needs recyclerView to be looked up already, which is why initViews calls it only after the
     * findViewById for rvEducator.
     */
    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Both values go to the server as typed. The reply is handled by
     * SendEducatorMessageCallback, not here.
     */
    public void sendMessage(String subject, String message){
        ApiService apiService = ApiClient.create(ApiService.class);
        // Falls back to an empty string when no "UserId" is stored, and that empty id is then sent
        // as is.
        String userid = LogUtil.newBuilder("") + PrefUtils.getString("UserId", "");
        apiService.sendEducatorMessage(userid, LogUtil.concat("", message), "" + subject)
                .enqueue(new SendEducatorMessageCallback(NurseEducatorActivity.this));
    }
    /**
     * Fetches the message list for the stored user id; the result goes to EducatorSupportCallback,
     * which gets this activity so it can reach the accessors below.
     */
    public void loadMessages(){
        ApiService apiService = ApiClient.create(ApiService.class);
        String userid = LogUtil.newBuilder("") + PrefUtils.getString("UserId", "") ;
        apiService.getEducatorMessages(userid).enqueue(new EducatorSupportCallback(NurseEducatorActivity.this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nurse_educator);
        initViews();
    }

    public void initViews(){
        loader = new android.app.Dialog(NurseEducatorActivity.this, R.style.mytheme);
        loader.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loader.setContentView(R.layout.loader);
        // The transparent window background leaves only the loader layout visible; with
        // setCancelable(false), back presses and outside touches do not close it.
        loader.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loader.setCancelable(false);

        backImage = (ImageView) findViewById(R.id.imgBack);
        messageImage = findViewById(R.id.imgMessage);
        recyclerView = (RecyclerView) findViewById(R.id.rvEducator);
        chatLayout = findViewById(R.id.ll_add_chat);
        startButton = (Button) findViewById(R.id.btn_message_start);
        startButton.setOnClickListener(new NurseEducatorStartClick(this));
        initRecyclerView();
        messageImage.setOnClickListener(new NurseEducatorMessageClick(this));
        backImage.setOnClickListener(new NurseEducatorBackClick(this));

        // Without a network the loader is never shown and no fetch is queued, so the list stays
        // empty.
        if (isNetworkAvailable(NurseEducatorActivity.this)) {
            loader.show();
            loadMessages();
        } else {
            showMessage("Please Check Your Internet Connection.");
        }

    }
    /**
     * Builds a new dialog on each call. It cannot be cancelled, so back and outside touches leave
     * it open, and the close image and the submit text are both given the dialog.
     */
    public void showMessageDialog(){
        Dialog messageDialog = new Dialog(NurseEducatorActivity.this);
        messageDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        messageDialog.setContentView(R.layout.message_dialog);
        messageDialog.getWindow().setBackgroundDrawable((new ColorDrawable(Color.TRANSPARENT)));
        messageDialog.setCancelable(false);
        ImageView close = (ImageView) messageDialog.findViewById(R.id.imgClose);
        EditText message = (EditText) messageDialog.findViewById(R.id.edtMessage);
        EditText subject = (EditText) messageDialog.findViewById(R.id.edtSubject);
        TextView submit = (TextView) messageDialog.findViewById(R.id.txtSubmit);
        close.setOnClickListener(new DialogDismissClick(this, messageDialog));
        submit.setOnClickListener(new SendMessageClick(this, subject, message, messageDialog));
        messageDialog.show();
    }

    // Static accessors used by the listener classes.
    public static Dialog getLoader(NurseEducatorActivity activity) {
        return activity.loader;
    }

    public static RecyclerView getRecyclerView(NurseEducatorActivity activity) {
        return activity.recyclerView;
    }

    public static LinearLayout getChatLayout(NurseEducatorActivity activity) {
        return activity.chatLayout;
    }

    public static NurseEducatorAdapter getAdapter(NurseEducatorActivity activity) {
        return activity.adapter;
    }

    /**
     * Only stores the reference; it does not attach the adapter to recyclerView.
     */
    public static void setAdapter(NurseEducatorActivity activity, NurseEducatorAdapter adapter) {
        activity.adapter = adapter;
    }
}
