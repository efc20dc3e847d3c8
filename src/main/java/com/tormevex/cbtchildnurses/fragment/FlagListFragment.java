/*
 * Shows the flagged items for one quiz. onCreate reads "quizId" from the arguments and requires
 * the host activity to be a FlagListAdapter.AnswerSelectListener. onCreateView wires the back
 * button and a non-cancelable loading dialog. When online, it shows that dialog and enqueues
 * ApiService.getFlags with the stored user id and quiz id, with a FlagListApiCallback that
 * receives this fragment. getLoadingDialog exposes the dialog to code outside the fragment.
 */
package com.tormevex.cbtchildnurses.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;

import app.payment.ApiClient;
import app.adapters.FlagListAdapter;
import app.api.ApiService;
import app.core.shared.fragments.FlagListApiCallback;
import app.core.shared.fragments.FlagListBackClickListener;
import app.prefs.PrefUtils;

public class FlagListFragment extends Fragment{

    public ImageView backButton;
    public Dialog loadingDialog;
    public FlagListAdapter flagAdapter;
    public RecyclerView flagList;
    /**
     * Defaults to an empty string when no arguments are supplied.
     */
    public String quizId = "";

    public FlagListAdapter.AnswerSelectListener listener;

    public FlagListFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // If the bundle has no "quizId" key, getString returns null, which replaces the
            // empty-string default.
            quizId = getArguments().getString("quizId");
        }

        try {
            // The host activity, not a parent fragment, must implement the listener; a failed cast
            // is rethrown with a descriptive message.
            listener = (FlagListAdapter.AnswerSelectListener) getActivity();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling Fragment must implement OnFlagReturnListener");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_flag_list, container, false);

        backButton = view.findViewById(R.id.imgBack);

        flagList = view.findViewById(R.id.rvFlag);

        // Uses a custom theme, no title and a transparent background, so only the loader layout
        // shows; it is non-cancelable, so back cannot dismiss it while the request is running.
        loadingDialog = new Dialog(getContext(), R.style.mytheme);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(R.layout.loader);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(false);

        flagList.setLayoutManager(new LinearLayoutManager(getContext()));

        backButton.setOnClickListener(new FlagListBackClickListener(this));

        if(isNetworkAvailable(getContext())) {
            loadingDialog.show();
            ApiService apiService = ApiClient.getService(ApiService.class);

            // Both values are concatenated with "" so they are sent as strings; a null quizId is
            // sent as "null". The user id is read under the literal key "UserId".
            apiService.getFlags("" + PrefUtils.getString("UserId", ""), ""+quizId).enqueue(new FlagListApiCallback(this));
        } else {
            // When offline, only a toast appears: no request is made and the list stays empty.
            Toast.makeText(getContext(), "Please Check Your Internet Connection.", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    public static Dialog getLoadingDialog(FlagListFragment fragment) {
        return fragment.loadingDialog;
    }

    /**
     * Counts a connecting network as available, and returns false if anything throws, for example
     * when the context is null.
     */
    public boolean isNetworkAvailable(Context ctx) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnectedOrConnecting();
        } catch (Exception ae) {
            ae.printStackTrace();
        }
        return false;
    }


}
