/*
 * Fragment base class whose helpers forward to BaseActivity's static checks or show a short Toast,
 * so fragments and activities share the same network and email rules.
 */
package com.tormevex.cbtchildnurses.custom;

import android.content.Context;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.base.BaseActivity;

/**
 * Base of the fragments that show messages, check the network or validate an email address.
 */
public class BaseFragment extends Fragment {

    public void showMessage(String message) {
        // The Toast uses the host activity as its context, so call this while the fragment is
        // attached.
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public boolean isNetworkAvailable(Context ctx) {
        return BaseActivity.isNetworkAvailable(ctx);
    }

    public static boolean isValidEmail(String email) {
        return BaseActivity.isValidEmail(email);
    }
}
