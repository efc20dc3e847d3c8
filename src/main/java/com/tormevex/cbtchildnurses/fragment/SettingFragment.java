/*
 * Settings screen that shows the stored name, email and profile photo and gives each of seven rows
 * its own click listener, each built with the fragment. What a row does is left entirely to its
 * listener class; the fragment only finds the views and attaches the listeners.
 */
package com.tormevex.cbtchildnurses.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tormevex.cbtchildnurses.R;

import com.bumptech.glide.Glide;
import app.cbt.main.listener.AboutClickListener;
import app.cbt.main.listener.ChangePasswordClickListener;
import app.cbt.main.listener.LogoutClickListener;
import app.cbt.main.listener.PrivacyClickListener;
import app.cbt.main.listener.RateClickListener;
import app.cbt.main.listener.ShareClickListener;
import app.cbt.main.listener.TermsClickListener;
import app.prefs.PrefUtils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment extends Fragment {
    public LinearLayout changePasswordLayout;
    public LinearLayout aboutLayout;
    public LinearLayout termsLayout;
    public LinearLayout privacyLayout;
    public LinearLayout shareLayout;
    public LinearLayout rateLayout;
    public LinearLayout logoutLayout;
    public CircleImageView profileImage;
    public TextView nameText;
    public TextView emailText;
    /**
     * Set only by the one-argument constructor; it stays null when the no-argument constructor is
     * used.
     */
    public Context context;

    public SettingFragment(Context context) {
        this.context = context;
    }
    public SettingFragment(){

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        logoutLayout = view.findViewById(R.id.llLogout);
        changePasswordLayout = view.findViewById(R.id.llChangepassword);
        aboutLayout = view.findViewById(R.id.llAbout);
        termsLayout = view.findViewById(R.id.llTerms);
        privacyLayout = view.findViewById(R.id.llPrivacy);
        rateLayout = view.findViewById(R.id.llRate);
        shareLayout = view.findViewById(R.id.llShare);
        profileImage = view.findViewById(R.id.profile_image);
        nameText = view.findViewById(R.id.txtName);
        emailText = view.findViewById(R.id.txtEmail);

        // Both texts come from PrefUtils and fall back to empty when nothing is stored.
        nameText.setText("" + PrefUtils.getString("Name", ""));
        emailText.setText("" + PrefUtils.getString("Email", ""));


        // The photo is loaded only when a non-empty URL is stored; otherwise the image view keeps
        // its layout image.
        if (PrefUtils.getString("Profile", "").length() != 0) {
            String url = PrefUtils.getString("Profile", "");
            Glide.with(this).load(url).placeholder(R.drawable.placeholder).into(profileImage);
        }

        // Each listener receives the fragment, so it can reach the fragment's public fields.
        changePasswordLayout.setOnClickListener(new ChangePasswordClickListener(this));
        aboutLayout.setOnClickListener(new AboutClickListener(this));
        termsLayout.setOnClickListener(new TermsClickListener(this));
        privacyLayout.setOnClickListener(new PrivacyClickListener(this));
        shareLayout.setOnClickListener(new ShareClickListener(this));
        rateLayout.setOnClickListener(new RateClickListener(this));
        logoutLayout.setOnClickListener(new LogoutClickListener(this));

        return view;
    }
}
