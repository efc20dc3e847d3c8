package com.tormevex.cbtchildnurses.custom;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

/**
 * Base of the fragments that show messages, check the network or validate an email address.
 */
public class BaseFragment extends Fragment {

    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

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

    public static boolean isValidEmail(String email) {
        return BaseActivity.isValidEmail(email);
    }
}
