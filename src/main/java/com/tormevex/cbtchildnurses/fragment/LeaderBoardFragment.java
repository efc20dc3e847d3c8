/*
 * Shows the leaderboard for the stored user. onCreateView sets up the RecyclerView and an
 * indeterminate, non-cancelable progress dialog, then, when online, clears leaderBoardList and
 * calls loadLeaderBoard. That method posts user_id to the "getleaderboard" endpoint through
 * VimeoUploader, passing a LeaderBoardApiCallback that receives this fragment. leaderBoardList is
 * the shared state between the fragment and anything that reaches it through the static
 * getLeaderBoardList.
 */
package com.tormevex.cbtchildnurses.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.LeaderBoardAdapter;
import app.core.shared.fragments.LeaderBoardApiCallback;
import app.payment.ApiClient;
import app.upload.VimeoUploader;
import app.prefs.PrefUtils;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.LeaderBoardModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaderBoardFragment extends Fragment {

    public RecyclerView leaderBoardView;
    public LeaderBoardAdapter leaderBoardAdapter;
    /**
     * A field of the fragment, so it outlives the view and keeps its contents across onCreateView
     * calls until it is cleared.
     */
    public List<LeaderBoardModel> leaderBoardList = new ArrayList<>();
    public ProgressDialog progressDialog;

    /**
     * The context argument is not stored, so this behaves like the no-argument constructor.
     */
    public LeaderBoardFragment(Context context) {
    }

    public LeaderBoardFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.fragment_leader_board, container, false);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setCancelable(false);
        progressDialog.setIndeterminate(true);

        leaderBoardView = view.findViewById(R.id.rvLeaderboard);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        leaderBoardView.setLayoutManager(layoutManager);
        leaderBoardView.setItemAnimator(new DefaultItemAnimator());

        if (isNetworkAvailable(getActivity())) {
            // Clearing before each load means that, if the callback appends results, entries from
            // an earlier view do not appear twice.
            leaderBoardList.clear();
            loadLeaderBoard();
        } else {
            // When offline, only a toast appears: nothing is requested and the list is left as it
            // was.
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_SHORT).show();
        }

        return view;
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

    public void loadLeaderBoard() {

        // Reads the user id under the literal key "UserId" and sends an empty string if it is
        // missing.
        String userId = PrefUtils.getString("UserId", "");


        HashMap<String, String> params = new HashMap<>();
        Log.v("XXX", "userId: "+userId);
        params.put("user_id", userId);
        new VimeoUploader(getActivity(), ApiClient.backendUrl() + "getleaderboard", params, new LeaderBoardApiCallback(this));
    }

    /**
     * Returns the same raw-typed list instance rather than a copy, so changes made by callers show
     * up in the fragment's list.
     */
    public static List getLeaderBoardList(LeaderBoardFragment leaderBoardFragment) {
        return leaderBoardFragment.leaderBoardList;
    }
}
