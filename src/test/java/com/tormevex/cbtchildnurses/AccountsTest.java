/*
 * Robolectric tests that drive the account screens by typing into fields and tapping buttons, then
 * check the latest toast, the loader dialog, stored preferences, the next started activity and the
 * StubServer backend's users and outbox. Refusals made on the device show their toast during the
 * click, so it is read at once; anything that goes to the server answers later, so those steps
 * wait with waitFor or waitForToast. The server starts each test with two seeded users, user 1
 * being the account the login and change-password tests use.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.Spinner;

import com.tormevex.cbtchildnurses.activity.ChangePasswordActivity;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;
import com.tormevex.cbtchildnurses.activity.ForgotPasswordActivity;
import com.tormevex.cbtchildnurses.activity.Login1Activity;
import com.tormevex.cbtchildnurses.activity.Login2Activity;
import com.tormevex.cbtchildnurses.activity.SignupActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import app.prefs.PrefUtils;
import stubserver.Model.Mail;
import stubserver.Model.User;

/** Log in, sign up, forgot password and change password, against the stand-in server. */
public class AccountsTest extends AppTest {

    /**
     * Replaces the field's whole text, so typing into the same field again overwrites rather than
     * appends.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * performClick runs the click listener on the test thread before returning, so any toast from
     * a local check already exists afterwards.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** Taps the button and waits for the error status the server's answer gives. */
    private static void clickAndWaitForNotFound(Activity activity, int id) {
        // The four screens in the error test all show the same 404 text, so without this reset the
        // wait would match the previous screen's toast at once.
        ShadowToast.reset();
        click(activity, id);
        waitForToast(NOT_FOUND);
    }

    /**
     * Exact, case-sensitive match on the server's live user list; returns null when no user
     * matches, so a following field access would throw.
     */
    private User user(String email) {
        return server.backend.users.stream().filter(u -> u.email.equals(email)).findFirst().orElse(null);
    }

    @Test
    public void loginRefusesEmptyOrMalformedEmailEmptyPasswordAndWrongPassword() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // accept text.
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        // With every field empty the email check is the one that answers.
        click(login, R.id.txtLogin);
        assertEquals("Please Enter Email Address", ShadowToast.getTextOfLatestToast());
        // A non-empty address that the screen still rejects moves the toast from the empty-email
        // message to the invalid one.
        type(login, R.id.edtEmail, "ann@example");
        click(login, R.id.txtLogin);
        assertEquals("Email is Invalid", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edtEmail, "ann@example.org");
        // Spaces alone count as an empty password, so the value is trimmed before the check.
        type(login, R.id.edtPassword, "  ");
        click(login, R.id.txtLogin);
        assertEquals("Please Enter Password", ShadowToast.getTextOfLatestToast());
        // None of the three refusals sent a request: the loader never opened and the seeded user's
        // device type is still empty.
        assertFalse(Login2Activity.getLoaderDialog(login).isShowing());
        assertEquals("", user("ann@example.org").device_type);

        // A wrong password passes the local checks and reaches the server, so its refusal arrives
        // later.
        type(login, R.id.edtPassword, "wrong");
        click(login, R.id.txtLogin);
        waitForToast("Invalid email or password");
        // After the refusal the screen stays open, its loader is closed and no user id was stored.
        assertFalse(login.isFinishing());
        assertFalse(Login2Activity.getLoaderDialog(login).isShowing());
        assertEquals("", PrefUtils.getString("UserId", ""));
    }

    @Test
    public void loginStoresProfileAndOpensDashboard() {
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        // Spaces around the email are accepted, so the screen trims the address before sending.
        type(login, R.id.edtEmail, " ann@example.org ");
        type(login, R.id.edtPassword, "secret123");
        click(login, R.id.txtLogin);
        // Finishing marks the end of the success path; the dashboard intent is checked afterwards.
        waitFor(login::isFinishing);
        assertStarted(DashboardActivity.class);
        // Each reply field lands under its own preference key, for example qualification under
        // "Education" and phone under "Mobile".
        assertEquals("1", PrefUtils.getString("UserId", ""));
        assertEquals("Ann Lee", PrefUtils.getString("Name", ""));
        assertEquals("ann@example.org", PrefUtils.getString("Email", ""));
        assertEquals("0123456789", PrefUtils.getString("Mobile", ""));
        assertEquals("Bsc", PrefUtils.getString("Education", ""));
        assertEquals("UK", PrefUtils.getString("Country", ""));
        // The login also records "android" as the user's device type on the server, which was
        // empty before.
        assertEquals("android", user("ann@example.org").device_type);
    }

    @Test
    public void signupStoresUserAndOpensDashboard() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.edtName, "Cara Doe");
        type(signup, R.id.edtMobile, "07700 9001");
        type(signup, R.id.edtEmail, "cara@example.org");
        type(signup, R.id.edtPassword, "pass1234");
        type(signup, R.id.edtCountry, "Ireland");
        ((Spinner) signup.findViewById(R.id.spinner)).setSelection(1);
        // The spinner's selection listener runs from the main looper, so the test waits until it
        // has set the activity's qualification before registering.
        waitFor(() -> signup.qualification.equals("Diploma"));
        click(signup, R.id.txtRegister);
        waitFor(signup::isFinishing);
        assertStarted(DashboardActivity.class);
        User cara = user("cara@example.org");
        assertEquals("Cara Doe", cara.name);
        // The server holds the values exactly as typed, including the space inside the phone
        // number.
        assertEquals("pass1234", cara.password);
        assertEquals("07700 9001", cara.phone);
        assertEquals("Diploma", cara.qualification);
        assertEquals("Ireland", cara.country);
        // The stored id is whatever the server assigned the new user, not a fixed value.
        assertEquals(cara.id, PrefUtils.getString("UserId", ""));
        assertEquals("Cara Doe", PrefUtils.getString("Name", ""));
    }

    @Test
    public void signupRefusesMobileOtherThanTenCharactersAndRegisteredEmail() {
        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.edtName, "Ann Again");
        // Eleven characters counting the space, so the mobile-length rule refuses it before any
        // request.
        type(signup, R.id.edtMobile, "98765 43210");
        // Differs from a seeded address only in letter case; the server still reports it as
        // registered.
        type(signup, R.id.edtEmail, "ANN@example.org");
        type(signup, R.id.edtPassword, "pass1234");
        click(signup, R.id.txtRegister);
        assertEquals("Please Enter Proper Mobile Number", ShadowToast.getTextOfLatestToast());
        // An empty mobile passes the local check, so this click does go to the server.
        type(signup, R.id.edtMobile, "");
        click(signup, R.id.txtRegister);
        waitForToast("Email already registered");
        assertFalse(signup.isFinishing());
        // Still just the two seeded users: the refused sign-up added nobody.
        assertEquals(2, server.backend.users.size());
    }

    @Test
    public void forgotPasswordRefusesBadOrUnknownEmailThenMailsNewPasswordAndOpensLogin() {
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        // Refused on the device as invalid, the same as on the login screen.
        type(forgot, R.id.edtEmail, "ben@example");
        click(forgot, R.id.txtSubmit);
        assertEquals("Email is Invalid", ShadowToast.getTextOfLatestToast());
        // A well-formed but unknown address is refused by the server, and no mail is queued.
        type(forgot, R.id.edtEmail, "nobody@example.org");
        click(forgot, R.id.txtSubmit);
        waitForToast("Email address is not registered");
        assertFalse(forgot.isFinishing());
        assertTrue(server.backend.outbox.isEmpty());
        // A registered address makes the server set a new password and queue one mail.
        type(forgot, R.id.edtEmail, "ben@example.org");
        click(forgot, R.id.txtSubmit);
        waitFor(forgot::isFinishing);
        assertStarted(Login2Activity.class);
        // The first mail goes to that user and its body contains the newly set password, which no
        // longer equals the old one.
        Mail mail = server.backend.outbox.get(0);
        assertEquals("ben@example.org", mail.to);
        String password = user("ben@example.org").password;
        assertFalse(password.equals("secret456"));
        assertTrue(mail.body.contains(password));
    }

    @Test
    public void changePasswordRefusesMismatchAndWrongCurrentThenStoresNewPassword() {
        // The screen needs a stored user, so user 1's id is stored first.
        logIn("1");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edtCurrentpass, "secret123");
        type(change, R.id.edtNewPassword, "newpass1");
        type(change, R.id.confirmPassword, "newpass2");
        // The mismatch is caught on the device: the toast shows at once and the loader never
        // opens.
        click(change, R.id.txtLogin);
        assertEquals("New Password & Confirm Password doesn't match.", ShadowToast.getTextOfLatestToast());
        assertFalse(ChangePasswordActivity.getLoaderDialog(change).isShowing());
        type(change, R.id.confirmPassword, "newpass1");
        // Matching new passwords with a wrong current one goes to the server, which refuses it and
        // leaves the stored password unchanged.
        type(change, R.id.edtCurrentpass, "notmine");
        click(change, R.id.txtLogin);
        waitForToast("Current password is incorrect");
        assertFalse(change.isFinishing());
        assertEquals("secret123", user("ann@example.org").password);
        type(change, R.id.edtCurrentpass, "secret123");
        // With all three correct the screen closes, shows the success toast and the server holds
        // the new password.
        click(change, R.id.txtLogin);
        waitFor(change::isFinishing);
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("newpass1", user("ann@example.org").password);
    }

    @Test
    public void errorStatusIsShownAndClosesTheLoader() {
        // Every request sent after this returns 404, for each of the four screens below.
        backendAnswersNotFound();
        Login2Activity login = Robolectric.buildActivity(Login2Activity.class).setup().get();
        type(login, R.id.edtEmail, "ann@example.org");
        type(login, R.id.edtPassword, "secret123");
        // Each screen in turn must show the 404 text, close its loader and stay open.
        clickAndWaitForNotFound(login, R.id.txtLogin);
        assertFalse(Login2Activity.getLoaderDialog(login).isShowing());
        assertFalse(login.isFinishing());

        SignupActivity signup = Robolectric.buildActivity(SignupActivity.class).setup().get();
        type(signup, R.id.edtName, "Cara Doe");
        type(signup, R.id.edtEmail, "cara@example.org");
        type(signup, R.id.edtPassword, "pass1234");
        clickAndWaitForNotFound(signup, R.id.txtRegister);
        assertFalse(SignupActivity.getLoadingDialog(signup).isShowing());

        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        type(forgot, R.id.edtEmail, "ben@example.org");
        clickAndWaitForNotFound(forgot, R.id.txtSubmit);
        assertFalse(ForgotPasswordActivity.getLoaderDialog(forgot).isShowing());

        // Storing the id does not undo the 404 setting, so the change request fails too and the
        // old password remains.
        logIn("1");
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(change, R.id.edtCurrentpass, "secret123");
        type(change, R.id.edtNewPassword, "newpass1");
        type(change, R.id.confirmPassword, "newpass1");
        clickAndWaitForNotFound(change, R.id.txtLogin);
        assertFalse(ChangePasswordActivity.getLoaderDialog(change).isShowing());
        assertFalse(change.isFinishing());
        assertEquals("secret123", user("ann@example.org").password);
    }

    @Test
    public void login1ShowsItsStaticScreen() {
        Login1Activity screen = Robolectric.buildActivity(Login1Activity.class).setup().get();
        // The only visible text view with text or a hint holds the app name, so the screen has no
        // fields or labelled buttons.
        assertEquals(java.util.List.of(screen.getString(R.string.app_name)), texts(screen));
    }
}
