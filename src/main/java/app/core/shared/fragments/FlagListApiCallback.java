/*
 * Handles the getFlags reply for the flag list screen. It always closes the loading dialog, and on
 * a usable reply it builds a FlagListAdapter and attaches it to the list. The same dialog is
 * passed to the adapter for its deletes.
 */
package app.core.shared.fragments;

import android.util.Log;

import com.tormevex.cbtchildnurses.fragment.FlagListFragment;
import com.tormevex.cbtchildnurses.webservice.responsepojo.FlagListResp;

import app.adapters.FlagListAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills the flag list from the getFlags reply. The adapter gets the fragment's loading dialog,
 * which its delete confirmation shows again while a delete runs.
 */
public class FlagListApiCallback implements Callback<FlagListResp> {
    public final FlagListFragment fragment;

    public FlagListApiCallback(FlagListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<FlagListResp> call, Response<FlagListResp> response) {
        // Closed first, so it goes away whether or not the reply has usable content.
        FlagListFragment.getLoadingDialog(fragment).dismiss();
        // status is a string here, compared ignoring case as the delete callback does.
        if (response.body() != null && response.body().getStatus().equalsIgnoreCase("true")
                && !response.body().getResult().isEmpty()) {
            // A null body, a status other than "true" or an empty result leaves the list's current
            // adapter in place. The fragment's listener is passed on so the adapter can report
            // back.
            fragment.flagAdapter = new FlagListAdapter(response.body().getResult(), fragment.listener,
                    FlagListFragment.getLoadingDialog(fragment));
            fragment.flagList.setAdapter(fragment.flagAdapter);
        }
    }

    @Override
    public void onFailure(Call<FlagListResp> call, Throwable throwable) {
        FlagListFragment.getLoadingDialog(fragment).dismiss();
        // Only logs the failure; nothing tells the user that the list did not load.
        Log.e("XXX", "" + throwable.getMessage());
    }
}
