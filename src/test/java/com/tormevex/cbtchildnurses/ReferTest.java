/*
 * Drives the refer tab of a dashboard against the server whose Backend state the tests read back.
 * refer opens the tab and fills name, mobile and email, and text(int) reads a field of that same
 * activity. Each test then clicks a reward view and checks three things: the latest toast,
 * Backend.referrals, and what the fields hold afterwards.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.activity.DashboardActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubserver.Model.Referral;

/** Refer a friend: the reward buttons from the server, a referral stored, and the refused inputs. */
public class ReferTest extends AppTest {
    /**
     * Set by refer, so text(int) may only be used after refer has run; before that it throws a
     * NullPointerException.
     */
    private DashboardActivity dashboard;

    private void refer(String name, String mobile, String email) {
        dashboard = dashboard();
        open(dashboard, R.id.navigation_refer);
        ((EditText) dashboard.findViewById(R.id.edtName)).setText(name);
        ((EditText) dashboard.findViewById(R.id.edtMobile)).setText(mobile);
        ((EditText) dashboard.findViewById(R.id.edtEmail)).setText(email);
    }

    private String text(int id) {
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    @Test
    public void serverButtonSubmitsReferralAndClearsFields() {
        refer("Dee Fox", "07700900123", "dee@example.org");
        RecyclerView buttons = dashboard.findViewById(R.id.rvExperience);
        // The reward rows appear only after the server answers get_refer_button, so the test waits
        // for both rows before reading their names.
        waitFor(() -> buttons.getChildCount() == 2);
        assertEquals("Cash", text(buttons.getChildAt(0), R.id.txtName));
        assertEquals("Voucher", text(buttons.getChildAt(1), R.id.txtName));
        buttons.getChildAt(1).performClick();
        // The name field clearing marks that the reply has come back, so the stored referral can
        // be read without a further wait.
        waitFor(() -> text(R.id.edtName).isEmpty());
        Referral stored = server.backend.referrals.get(0);
        assertEquals("1", stored.user_id);
        assertEquals("Dee Fox", stored.name);
        assertEquals("07700900123", stored.phone);
        assertEquals("dee@example.org", stored.email);
        assertEquals("Voucher", stored.button_name);
        assertEquals("Thank you for referring your friend", ShadowToast.getTextOfLatestToast());
        // Joining the two texts checks that both fields are empty in one assertion.
        assertEquals("", text(R.id.edtMobile) + text(R.id.edtEmail));
    }

    @Test
    public void missingNameOrMobileAndBadEmailAreRefused() {
        refer("", "07700900123", "");
        // Each refusal is triggered through a reward view (txtPrize here, txtCash below), and its
        // toast text differs from the texts Backend's submitReferral refuses with.
        dashboard.findViewById(R.id.txtPrize).performClick();
        assertEquals("Please enter Name", ShadowToast.getTextOfLatestToast());
        ((EditText) dashboard.findViewById(R.id.edtName)).setText("Dee Fox");
        ((EditText) dashboard.findViewById(R.id.edtMobile)).setText("");
        dashboard.findViewById(R.id.txtCash).performClick();
        assertEquals("Please enter mobile", ShadowToast.getTextOfLatestToast());
        ((EditText) dashboard.findViewById(R.id.edtMobile)).setText("07700900123");
        ((EditText) dashboard.findViewById(R.id.edtEmail)).setText("dee@");
        dashboard.findViewById(R.id.txtCash).performClick();
        assertEquals("Please enter valid Customer Email", ShadowToast.getTextOfLatestToast());
        // Waiting for the reward list lets the tab's own server call finish before checking that
        // nothing reached Backend.referrals.
        waitFor(() -> ((RecyclerView) dashboard.findViewById(R.id.rvExperience)).getChildCount() == 2);
        assertTrue(server.backend.referrals.isEmpty());
        // A refused entry keeps what was typed, unlike the accepted case, which clears every
        // field.
        assertEquals("Dee Fox", text(R.id.edtName));
    }
}
