/*
 * Exercises the dashboard's profile fragment: fields filled from preferences, the update request
 * and its validation, and the photo pick and upload. profile() seeds the preference keys and opens
 * the profile tab, keeping the dashboard in a field that text and type then read and write. Server
 * effects are checked on the first seeded user through ann(), and stored values through PrefUtils.
 * Photo tests drive the permission result and chooser result through Robolectric shadows, then
 * wait for the upload to reach the stub server's file map.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.Spinner;

import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.fragment.ProfileFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;

import app.image.picker.ImagePickerHelper;
import app.prefs.PrefUtils;
import stubserver.Model.StoredFile;
import stubserver.Model.User;

/** The profile screen: fields from the stored user, the update, and the photo upload. */
public class ProfileTest extends AppTest {
    /**
     * Set by profile(), so text and type work only after it has run.
     */
    private DashboardActivity dashboard;

    /** The dashboard's profile screen for seeded user 1, with the fields LoginCallback stores. */
    private ProfileFragment profile() {
        // The fragment fills its fields from these preferences, so they must be written before the
        // dashboard is built.
        PrefUtils.putString("Name", "Ann Lee");
        PrefUtils.putString("Email", "ann@example.org");
        PrefUtils.putString("Mobile", "0123456789");
        PrefUtils.putString("Education", "Diploma");
        PrefUtils.putString("Country", "UK");
        dashboard = dashboard();
        return (ProfileFragment) open(dashboard, R.id.navigation_profile);
    }

    private String text(int id) {
        return ((EditText) dashboard.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) dashboard.findViewById(id)).setText(text);
    }

    private User ann() {
        return server.backend.users.get(0);
    }

    /**
     * Loads the test image from the classpath. Both the picked content and the expected stored
     * bytes come from this call, so they compare equal.
     */
    private static byte[] image() throws IOException {
        try (InputStream in = ProfileTest.class.getResourceAsStream("/files/img/skill.png")) {
            return in.readAllBytes();
        }
    }

    @Test
    public void updateSavesFieldsFilledFromStoredUser() {
        ProfileFragment profile = profile();
        assertEquals("Ann Lee", text(R.id.edtName));
        assertEquals("ann@example.org", text(R.id.edtEmail));
        assertEquals("0123456789", text(R.id.edtMobile));
        assertEquals("UK", text(R.id.edtCountry));
        assertEquals("Diploma", ((Spinner) dashboard.findViewById(R.id.spinner)).getSelectedItem());
        type(R.id.edtName, "Ann Lee-Smith");
        type(R.id.edtCountry, "Wales");
        // qualification is set asynchronously from the spinner, so the test waits for it before
        // submitting the update.
        waitFor(() -> profile.qualification.equals("Diploma"));
        dashboard.findViewById(R.id.txtUpdate).performClick();
        waitForToast("Profile updated successfully");
        assertEquals("Ann Lee-Smith", ann().name);
        assertEquals("Wales", ann().country);
        assertEquals("Diploma", ann().qualification);
        // A successful update writes the new values to both the server's user and the stored
        // preferences.
        assertEquals("Ann Lee-Smith", PrefUtils.getString("Name", ""));
        assertEquals("Wales", PrefUtils.getString("Country", ""));
        assertFalse(ProfileFragment.getLoaderDialog(profile).isShowing());
    }

    @Test
    public void updateErrorStatusIsShownAndClosesTheLoader() {
        ProfileFragment profile = profile();
        backendAnswersNotFound();
        type(R.id.edtName, "Ann Lee-Smith");
        dashboard.findViewById(R.id.txtUpdate).performClick();
        waitForToast(NOT_FOUND);
        assertFalse(ProfileFragment.getLoaderDialog(profile).isShowing());
        // When the server refuses the update, the stored name keeps its old value.
        assertEquals("Ann Lee", PrefUtils.getString("Name", ""));
    }

    @Test
    public void updateRefusesEmptyNameAndShortMobile() {
        profile();
        type(R.id.edtName, "");
        dashboard.findViewById(R.id.txtUpdate).performClick();
        // Validation runs before any request. An empty name is refused, then a five-digit mobile
        // is refused, each with its own toast, and the server user keeps its name.
        assertEquals("Please Enter Name", ShadowToast.getTextOfLatestToast());
        type(R.id.edtName, "Ann");
        type(R.id.edtMobile, "98765");
        dashboard.findViewById(R.id.txtUpdate).performClick();
        assertEquals("Please Enter Proper Mobile Number", ShadowToast.getTextOfLatestToast());
        assertEquals("Ann Lee", ann().name);
    }

    @Test
    public void pickedPhotoIsUploadedStoredAndShown() throws Exception {
        ProfileFragment profile = profile();
        dashboard.findViewById(R.id.cardProfile).performClick();
        // the user refuses the camera: the chooser offers the gallery only
        PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_DENIED});
        IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        assertNull(pick.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS));
        Uri picked = Uri.parse("content://com.example.gallery/photos/7");
        // The shadow content resolver serves the test image bytes for the picked URI, so the
        // fragment reads real image data when the result arrives.
        shadowOf(dashboard.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image()));
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        waitFor(() -> !ann().profile.isEmpty());
        // The stored profile value is the server base URL plus "files/" and a key. Stripping that
        // prefix gives the key into the backend's file map, whose bytes must equal the picked
        // image.
        StoredFile stored = server.backend.files.get(ann().profile.substring(server.baseUrl().length() + "files/".length()));
        assertArrayEquals(image(), stored.bytes);
        // The preference is updated after the upload finishes, and the fragment exposes the same
        // URL through getPhotoUrl.
        waitFor(() -> ann().profile.equals(PrefUtils.getString("Profile", "")));
        assertEquals(ann().profile, ProfileFragment.getPhotoUrl(profile));
        // the picked photo (solid #288C3C) replaces the placeholder
        waitFor(() -> {
            Drawable shown = ProfileFragment.getProfileImage(profile).getDrawable();
            // Samples one pixel of the shown bitmap. A BitmapDrawable in the colour named above
            // means the placeholder has been replaced.
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(5, 5) == 0xFF288C3C;
        });
    }

    @Test
    public void cameraPhotoIsUploaded() throws Exception {
        // Granted before the click, so the chooser is built at once and carries the camera capture
        // intent as its first initial intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        profile();
        dashboard.findViewById(R.id.cardProfile).performClick();
        IntentForResult pick = shadowOf(dashboard).getNextStartedActivityForResult();
        Intent camera = ((Intent[]) pick.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS))[0];
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.tormevex.cbtchildnurses.fileprovider", output.getAuthority());
        // The helper records the capture file's path under CAMERA_FILE_KEY in the default shared
        // preferences. Writing the image to that path gives the helper a file to read when the
        // result returns with no data intent.
        File photo = new File(PreferenceManager.getDefaultSharedPreferences(dashboard)
                .getString(ImagePickerHelper.CAMERA_FILE_KEY, ""));
        Files.write(photo.toPath(), image());
        shadowOf(dashboard).receiveResult(pick.intent, Activity.RESULT_OK, null);
        waitFor(() -> !ann().profile.isEmpty());
        // A camera upload is stored under a name ending in .jpg.
        assertTrue(ann().profile.endsWith(".jpg"));
        waitFor(() -> ann().profile.equals(PrefUtils.getString("Profile", "")));
    }
}
