/*
 * Collects a referral (name, mobile and optional email) and submits it under the label of the
 * reward button that was tapped. onCreateView finds the views and, when online, asks the backend's
 * get_refer_button endpoint for button data, with ReferButtonsCallback taking the reply. A tap
 * goes through onClick to submitReferral. That method checks connectivity, validates the fields
 * and posts them to submit_refer_friend, with SubmitReferCallback taking the reply.
 */
package com.tormevex.cbtchildnurses.fragment;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.custom.BaseFragment;
import com.mikhaellopez.circularfillableloaders.CircularFillableLoaders;

import app.payment.ApiClient;
import app.upload.VimeoUploader;
import app.cbt.main.listener.ReferButtonsCallback;
import app.cbt.main.listener.SubmitReferCallback;
import app.prefs.PrefUtils;

import java.util.HashMap;

public class ReferFragment extends Fragment implements View.OnClickListener {
    public RecyclerView experienceList;
    public CircularFillableLoaders progressView;

    public EditText nameInput;
    public EditText mobileInput;
    public EditText emailInput;

    public TextView cashButton;
    public TextView voucherButton;
    public TextView prizeButton;

    public ReferFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_refer, container, false);
        Toolbar toolBar = view.findViewById(R.id.toolBar);
        progressView = view.findViewById(R.id.progressView);

        nameInput = view.findViewById(R.id.edtName);
        mobileInput = view.findViewById(R.id.edtMobile);
        emailInput = view.findViewById(R.id.edtEmail);

        cashButton = view.findViewById(R.id.txtCash);
        voucherButton = view.findViewById(R.id.txtVoucher);
        prizeButton = view.findViewById(R.id.txtPrize);

        experienceList = view.findViewById(R.id.rvExperience);

        cashButton.setOnClickListener(this);
        voucherButton.setOnClickListener(this);
        prizeButton.setOnClickListener(this);

        if(isNetworkAvailable(getActivity())) {
            loadReferButtons();
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
    }
    //To check connectivity
    public boolean isNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager)
                    context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo network = connectivityManager.getActiveNetworkInfo();
            if (network != null && network.isConnectedOrConnecting()) {
                return true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
        return false;
    }

    //To fetch Refer buttons
    public void loadReferButtons() {
        // The endpoint path is joined to ApiClient's backend URL and sent with an empty parameter
        // map. The VimeoUploader instance is not kept.
        new VimeoUploader(getActivity(), ApiClient.backendUrl() + "get_refer_button", new HashMap<String, String>(), new ReferButtonsCallback(this));
    }

    @Override
    public void onClick(View view) {
        // The cast holds because the three views registered with this listener are TextViews.
        TextView button = (TextView) view;
        // The button's visible text becomes button_name, so what the backend receives depends on
        // the labels shown.
        String buttonName = button.getText().toString();
        submitReferral(buttonName);
    }

    /**
     * Offline, the user gets a toast and nothing is validated. Online, name and mobile must be
     * non-empty, and only the first failing check is reported and focused.
     */
    public final void submitReferral(String buttonName) {
        boolean valid = true;
        if(isNetworkAvailable(getActivity())) {

            if (nameInput.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please enter Name", Toast.LENGTH_SHORT).show();
                nameInput.requestFocus();
                valid = false;
            } else if (mobileInput.getText().toString().isEmpty()) {
                Toast.makeText(getActivity(), "Please enter mobile", Toast.LENGTH_SHORT).show();
                mobileInput.requestFocus();
                valid = false;
            } else if (!emailInput.getText().toString().isEmpty()) {
                if (!BaseFragment.isValidEmail(emailInput.getText().toString())) {
                    Toast.makeText(getActivity(), "Please enter valid Customer Email", Toast.LENGTH_SHORT).show();
                    emailInput.requestFocus();
                    valid = false;
                }
            }

            if(valid) {
                // Every field is sent as typed, without trimming, together with the stored user
                // id.
                HashMap<String, String> map = new HashMap<>();
                map.put("user_id", PrefUtils.getString("UserId", ""));
                map.put("name", nameInput.getText().toString());
                map.put("phone", mobileInput.getText().toString());
                map.put("email", emailInput.getText().toString());
                map.put("button_name", buttonName);

                new VimeoUploader(getActivity(), ApiClient.backendUrl() + "submit_refer_friend", map, new SubmitReferCallback(this));
            }
        } else {
            Toast.makeText(getActivity(), "No Internet Connection", Toast.LENGTH_LONG).show();
        }
    }

    public static void callSubmitReferral(ReferFragment fragment, String buttonName) {
        fragment.submitReferral(buttonName);
    }

    /**
     * Empties all three inputs.
     */
    public void clearFields() {
        nameInput.setText("");
        mobileInput.setText("");
        emailInput.setText("");
    }

    /**
     * Declares one action that takes a button label; the fragment itself does not implement it.
     */
    public interface ReferAction {

        void submitWithButton(String buttonName);
    }
}
