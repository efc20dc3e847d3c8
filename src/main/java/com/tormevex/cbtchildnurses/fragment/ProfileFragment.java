/*
 * Shows the stored user profile in an editable form and sends changes and a new photo to the
 * backend. onCreateView fills the fields from PrefUtils and builds the qualification spinner. It
 * also attaches input filters and the update and photo listeners, and writes image-picker settings
 * into the default shared preferences. Submitting runs validateAndSubmit and then updateProfile,
 * which shows the loader and sends the form through ApiClient. Picker results come back through
 * onActivityResult to ProfileImageCallbacks. A path stored with setImagePath is later sent by
 * uploadProfileImage as a multipart request.
 */
package com.tormevex.cbtchildnurses.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputFilter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;

import androidx.fragment.app.FragmentActivity;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.custom.BaseFragment;

import app.payment.ApiClient;
import app.api.ApiService;
import app.cbt.main.util.FileUtils;
import app.cbt.main.listener.LettersOnlyFilter;
import app.cbt.main.listener.NameInputFilter;
import app.cbt.main.listener.ProfileImageCallbacks;
import app.cbt.main.listener.ProfilePhotoClickListener;
import app.cbt.main.listener.UpdateProfileCallback;
import app.cbt.main.listener.UpdateProfileClickListener;
import app.cbt.main.listener.UploadImageCallback;
import app.prefs.PrefUtils;
import app.image.picker.ImagePickerHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * As the spinner's selection listener, the fragment copies each chosen option into qualification,
 * which validateAndSubmit then requires.
 */
public class ProfileFragment extends BaseFragment implements AdapterView.OnItemSelectedListener {
    public EditText nameInput;
    public EditText mobileInput;
    public EditText emailInput;
    public EditText countryInput;
    public ImageView profileImage;

    public TextView updateButton;
    public Spinner educationSpinner;
    public Dialog loaderDialog;
    public CardView cardProfile;

    /**
     * qualification stays empty until the spinner reports a selection. An empty imagePath makes
     * uploadProfileImage send nothing. photoUrl is read and written only through the static
     * accessors.
     */
    public String qualification = "", imagePath = "", photoUrl = "";
    /**
     * The order matters, because the stored "Education" value is mapped to index 0 for Bsc and
     * index 1 for Diploma when the spinner is preselected.
     */
    public List<String> qualificationOptions = new ArrayList<>();

    public ProfileFragment() {}

    /**
     * The context argument is ignored, so this behaves like the no-argument constructor.
     */
    public ProfileFragment(Context context) {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_profile, container, false);

        // The loader is not cancelable, so back presses and outside touches cannot dismiss it
        // while a request runs.
        loaderDialog = new Dialog(requireContext(), R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);

        ImagePickerHelper imagePicker = new ImagePickerHelper(this);
        Context context = requireContext();

        // The picker settings are written with commit, so they are saved before any pick starts.
        // onActivityResult later reads the copy_picked_images flag set here.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("pl.aprilapps.folder_name", "CBT").commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pl.aprilapps.easyimage.copy_taken_photos", true).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pl.aprilapps.easyimage.copy_picked_images", false).commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pl.aprilapps.easyimage.allow_multiple", false).commit();

        educationSpinner = view.findViewById(R.id.spinner);
        profileImage = view.findViewById(R.id.imgProfile);

        nameInput = view.findViewById(R.id.edtName);
        mobileInput = view.findViewById(R.id.edtMobile);
        emailInput = view.findViewById(R.id.edtEmail);
        countryInput = view.findViewById(R.id.edtCountry);

        updateButton = view.findViewById(R.id.txtUpdate);
        cardProfile = view.findViewById(R.id.cardProfile);

        // When offline the spinner gets no adapter, so qualification stays empty and
        // validateAndSubmit stops at "Please select Qualification".
        if (isNetworkAvailable(requireContext())) {
            qualificationOptions.add("Bsc");
            qualificationOptions.add("Diploma");

            ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(getActivity(),
                    android.R.layout.simple_spinner_item, qualificationOptions);
            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            educationSpinner.setAdapter(dataAdapter);

            // Any stored value other than the two options leaves the spinner on its default
            // position.
            if (PrefUtils.getString("Education", "").equals("Bsc")) {
                educationSpinner.setSelection(0);
            } else if (PrefUtils.getString("Education", "").equals("Diploma")) {
                educationSpinner.setSelection(1);
            }

            // The listener is attached only after the preselection above.
            educationSpinner.setOnItemSelectedListener(this);

        } else showMessage("Please Check Your Internet Connection.");

        nameInput.setText("" + PrefUtils.getString("Name", ""));
        mobileInput.setText("" + PrefUtils.getString("Mobile", ""));
        emailInput.setText("" + PrefUtils.getString("Email", ""));
        countryInput.setText("" + PrefUtils.getString("Country", ""));
        Log.v("XXX", "Edu: " + PrefUtils.getString("Education", ""));

        updateButton.setOnClickListener(new UpdateProfileClickListener(this));

        // A photo is loaded only when a non-empty URL is stored; the placeholder shows until Glide
        // finishes loading.
        if (PrefUtils.getString("Profile", "").length() != 0) {
            String url = "" + PrefUtils.getString("Profile", "");
            Glide.with(this).load(url).placeholder(R.drawable.placeholder).into(profileImage);
        }

        // setFilters replaces the whole filter array, so any filters set on these fields in the
        // layout, such as a length limit, no longer apply.
        countryInput.setFilters(new InputFilter[]{new LettersOnlyFilter(this)});
        nameInput.setFilters(new InputFilter[]{new NameInputFilter(this)});

        cardProfile.setOnClickListener(new ProfilePhotoClickListener(this, imagePicker));

        return view;
    }

    /**
     * The checks run in order, and only the first failure is reported. For example, an empty name
     * with a bad mobile number shows only "Please Enter Name". Nothing is sent unless all three
     * checks pass and the device is online.
     */
    public void validateAndSubmit() {
        Log.v("XXX", "uu: " + qualification);
        View focusView = null;

        if (nameInput.length() == 0) {
            showMessage("Please Enter Name");
            focusView = nameInput;
            // Asking the parent to give focus to the field brings the faulty field into focus so
            // the user sees it.
            focusView.getParent().requestChildFocus(focusView, focusView);

        } else if (mobileInput.length() > 0 && mobileInput.length() != 10) {
            showMessage("Please Enter Proper Mobile Number");
            focusView = mobileInput;
            focusView.getParent().requestChildFocus(focusView, focusView);

        } else if (qualification.trim().length() == 0) {
            showMessage("Please select Qualification");

        } else {
            if (isNetworkAvailable(requireContext())) {
                // The loader is shown before the request is queued.
                loaderDialog.show();
                updateProfile();
            } else showMessage("Please Check Your Internet Connection.");
        }
    }

    /**
     * The request sends the stored user id with the trimmed name, mobile, qualification and
     * country. The email field is not part of it.
     */
    public void updateProfile() {
        ApiClient.create(ApiService.class)
                .updateProfile("" + PrefUtils.getString("UserId", ""),
                        "" + nameInput.getText().toString().trim(),
                        mobileInput.getText().toString().trim(),
                        qualification.trim(),
                        countryInput.getText().toString().trim())
                .enqueue(new UpdateProfileCallback(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v("XX", "onActivity");
        final FragmentActivity activity = getActivity();
        final ProfileImageCallbacks easyImageCallbacks = new ProfileImageCallbacks(this);

        // Only results of requests started by the image picker are handled
        if ((requestCode & 0x36c) > 0) {
            // Clearing bit 0x4000 maps both forms of a code to one value; for example 0x536C
            // becomes 0x136C, which is 4972.
            final int adjusted = requestCode & ~0x4000;

            if (adjusted == 4972 || adjusted == 9068 || adjusted == 2924) {
                if (resultCode == Activity.RESULT_OK) {
                    // Every path inside this block returns. So handleDocumentsResult below is
                    // reached only for 2924 when the data is not a camera result.
                    if (adjusted != 2924 || PrefUtils.isCameraResult(data)) {
                        if (adjusted == 4972 && !PrefUtils.isCameraResult(data)) {
                            try {
                                // Clip data holds several items when present; otherwise the single
                                // URI in getData is used.
                                ClipData clipData = data.getClipData();
                                List<File> files = new ArrayList<>();
                                if (clipData == null) {
                                    files.add(PrefUtils.fileFromUri(activity, data.getData()));
                                } else {
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        files.add(PrefUtils.fileFromUri(activity, clipData.getItemAt(i).getUri()));
                                    }
                                }
                                // With the false value written in onCreateView, this copy step is
                                // skipped.
                                if (PreferenceManager.getDefaultSharedPreferences(activity)
                                        .getBoolean("pl.aprilapps.easyimage.copy_picked_images", false)) {
                                    PrefUtils.copyPickedImages(activity, files);
                                }
                                easyImageCallbacks.onImagesPicked(files, EasyImage.ImageSource.GALLERY, PrefUtils.getPickerType(activity));
                                return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                easyImageCallbacks.onImagePickerError(e, EasyImage.ImageSource.GALLERY, PrefUtils.getPickerType(activity));
                                return;
                            }
                        }

                        // A camera result under 4972 also reaches this branch, and so does any
                        // result for 9068.
                        if (adjusted == 9068 || PrefUtils.isCameraResult(data)) {
                            PrefUtils.handleCameraResult(activity, easyImageCallbacks);
                            return;
                        }
                    }
                    PrefUtils.handleDocumentsResult(data, activity, easyImageCallbacks);

                } else {
                    EasyImage.ImageSource source = EasyImage.ImageSource.CAMERA;
                    if (adjusted == 2924) {
                        source = EasyImage.ImageSource.DOCUMENTS;
                    } else if (adjusted == 4972) {
                        source = EasyImage.ImageSource.GALLERY;
                    }
                    PrefUtils.getPickerType(activity);
                }
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        qualification = parent.getItemAtPosition(position).toString();
        Log.v("XXX", "qq:i " + position);
        Log.v("XXX", "qq: " + parent.getItemAtPosition(position));
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Builds the user_id field and then, only when imagePath is set, attaches the file and queues
     * the upload with UploadImageCallback.
     */
    public void uploadProfileImage() {

        HashMap<String, RequestBody> map = buildUserParams();


        if (!imagePath.isEmpty()) {
            Uri uri = Uri.fromFile(new File(imagePath));
            File file = FileUtils.getFile(requireContext(), uri);

            Context context = requireContext();
            String mimeType;
            ContentResolver cR = context.getContentResolver();

            if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {
                MimeTypeMap mime = MimeTypeMap.getSingleton();
                mimeType = mime.getExtensionFromMimeType(cR.getType(uri));
            } else {
                // The type comes from the file path's extension, so ".../photo.jpg" yields "image/jpeg".
                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                        MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(uri.getPath())).toString()));
            }

            // An unknown extension has no type, and the part is then sent without one.
            MediaType type = mimeType == null ? null : MediaType.parse(mimeType);
            RequestBody requestFile = RequestBody.create(type, file);
            // The file goes in a form part named "image" under its own file name, next to the
            // user_id field.
            MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
            ApiClient.create(ApiService.class).uploadImage(map, body)
                    .enqueue(new UploadImageCallback(this));
        }
    }

    /**
     * The map holds one form-typed part, "user_id", taken from the stored user id, or the empty
     * default when none is stored.
     */
    public HashMap<String, RequestBody> buildUserParams() {
        HashMap<String, RequestBody> map = new HashMap<>();
        RequestBody userId = RequestBody.create(MultipartBody.FORM, PrefUtils.getString("UserId", ""));
        map.put("user_id", userId);
        return map;
    }

    /**
     * These static accessors take the fragment as an argument, and each setter returns the value
     * it stored.
     */
    public static Dialog getLoaderDialog(ProfileFragment fragment) {
        return fragment.loaderDialog;
    }

    public static String setImagePath(ProfileFragment fragment, String imagePath) {
        fragment.imagePath = imagePath;
        return imagePath;
    }

    public static String getPhotoUrl(ProfileFragment fragment) {
        return fragment.photoUrl;
    }

    public static String setPhotoUrl(ProfileFragment fragment, String photoUrl) {
        fragment.photoUrl = photoUrl;
        return photoUrl;
    }

    public static ImageView getProfileImage(ProfileFragment fragment) {
        return fragment.profileImage;
    }

}
