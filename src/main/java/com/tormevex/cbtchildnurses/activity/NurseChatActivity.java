/*
 * Shows a support conversation identified by the "SupportId" intent extra and lets the user send
 * replies. setupViews builds the loader dialog, finds the views, configures the input, and wires
 * the send and back listeners. When online, it shows the loader and fetches replies through
 * getSupportReplies into SupportReplyCallback. sendMessage posts a reply for the same id via
 * submitSupportReply and SubmitReplyCallback. A Handler and a ChatRefreshRunnable are kept as
 * fields so the refresh can be cancelled, and static accessors read or replace the views, adapter
 * and message list from outside an instance.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.ui.listeners.ChatAsciiFilter;
import app.ui.listeners.ChatRefreshRunnable;
import app.ui.listeners.ChatScrollRunnable;
import app.ui.listeners.ChatSendListener;
import app.ui.listeners.NurseChatBackListener;
import app.ui.listeners.SubmitReplyCallback;
import app.ui.listeners.SupportReplyCallback;
import app.adapters.ChatAdapter;
import app.base.BaseActivity;
import app.api.ApiService;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class NurseChatActivity extends BaseActivity {

    public StickyListHeadersListView messageList;
    public ImageView sendButton;
    public EditText messageInput;
    public ImageView backButton;
    public Dialog loaderDialog;
    public ChatAdapter messageAdapter;
    public ArrayList<Object> messages = new ArrayList<>();
    /**
     * A Handler built with no arguments binds to the thread that creates the activity, the main
     * thread, so runnables posted to it run on the UI thread.
     */
    public Handler handler = new Handler();
    /**
     * Created during field initialization, before onCreate; cancelRefresh removes only pending
     * posts of this exact instance.
     */
    public Runnable refreshRunnable = new ChatRefreshRunnable(this);


    /**
     * Posting to the list queues the scroll behind work already on the UI thread, so items added
     * just before are laid out first.
     */
    public static void scrollToBottom(NurseChatActivity chatActivity) {
        chatActivity.messageList.post(new ChatScrollRunnable(chatActivity));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter_from_left, R.anim.exit_in_right);
    }

    public static EditText getMessageInput(NurseChatActivity nurseChatActivity) {
        return nurseChatActivity.messageInput;
    }

    /**
     * Stores the adapter and returns it, so a caller can assign and use it in one expression.
     */
    public static ChatAdapter setMessageAdapter(NurseChatActivity nurseChatActivity, ChatAdapter adapter) {
        nurseChatActivity.messageAdapter = adapter;
        return nurseChatActivity.messageAdapter;
    }

    public static ChatAdapter getMessageAdapter(NurseChatActivity nurseChatActivity) {
        return nurseChatActivity.messageAdapter;
    }

    public static StickyListHeadersListView getMessageList(NurseChatActivity nurseChatActivity) {
        return nurseChatActivity.messageList;
    }

    public static Dialog getLoaderDialog(NurseChatActivity nurseChatActivity) {
        return nurseChatActivity.loaderDialog;
    }

    /**
     * Returns the activity's own list rather than a copy, so changes made through it change the
     * activity's messages.
     */
    public static ArrayList getMessages(NurseChatActivity nurseChatActivity) {
        return nurseChatActivity.messages;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_nurse_chat);

        setupViews();
        // A missing extra is logged as "null".
        Log.v("XXX", "SupportId " + getIntent().getStringExtra("SupportId"));
    }

    public void setupViews() {
        loaderDialog = new Dialog(this, R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);

        messageList = (StickyListHeadersListView) findViewById(R.id.mListView);
        sendButton = (ImageView) findViewById(R.id.imgSend);
        messageInput = (EditText) findViewById(R.id.edtMsg);
        backButton = (ImageView) findViewById(R.id.imgBack);

        // Visible-password variation keeps the keyboard from offering suggestions
        messageInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

        // This filter replaces any filters the layout set on the field.
        messageInput.setFilters(new InputFilter[]{new ChatAsciiFilter(this)});

        sendButton.setOnClickListener(new ChatSendListener(this));
        backButton.setOnClickListener(new NurseChatBackListener(this));

        if (isNetworkAvailable(this)) {
            loaderDialog.show();
            loadMessages();
        } else {
            showMessage("Please Check Your Internet Connection.");
        }
    }

    /**
     * If the intent has no SupportId, the concatenation turns null into the text "null", and that
     * text is what gets sent.
     */
    public void loadMessages() {
        ApiClient
                .create(ApiService.class)
                .getSupportReplies(getIntent().getStringExtra("SupportId") + "")
                .enqueue(new SupportReplyCallback(this));
    }


    /**
     * A null body is sent as the text "null" for the same reason.
     */
    public void sendMessage(String body) {
        ApiClient
                .create(ApiService.class)
                .submitSupportReply(getIntent().getStringExtra("SupportId") + "", body + "")
                .enqueue(new SubmitReplyCallback(this));
    }

    /**
     * Only queued posts that have not yet run are removed; a refresh already running still
     * finishes.
     */
    public void cancelRefresh() {
        handler.removeCallbacks(refreshRunnable);
    }

}
