/*
 * Base for the Robolectric tests: each test gets its own StubServer before it runs, stopped
 * afterwards along with the Firebase instances. The helpers fall into three groups: waiting
 * (waitFor, waitForToast), which runs the main looper while real network replies arrive;
 * inspecting what the app did (nextStarted, assertStarted, text, texts); and driving shared flows
 * (logIn, dashboard, open, checkoutOrder).
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.robolectric.RuntimeEnvironment;

import com.example.vivawalletsample.PaymentDialog;
import com.google.firebase.FirebaseApp;
import com.google.firebase.provider.FirebaseInitProvider;
import com.tormevex.cbtchildnurses.activity.DashboardActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.prefs.PrefUtils;
import stubserver.Model.Order;
import stubserver.StubServer;

/**
 * Shared test set-up: the stand-in server on 127.0.0.1 with the app pointed at it, Firebase created as the
 * system would, and a wait that runs the main looper until the app has handled the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Replaced by startServer before every test, so tests may read and change its backend data
     * without affecting one another.
     */
    protected StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start().pointAppHere();
        // Creates the Firebase init provider by hand under the app's authority, the way the system
        // starts it on a device.
        Robolectric.buildContentProvider(FirebaseInitProvider.class).create("com.tormevex.cbtchildnurses.firebaseinitprovider");
    }

    @After
    public void stopServer() {
        server.stop();
        // Clears the Firebase apps so the next test's provider can initialise them again instead
        // of meeting a leftover instance.
        FirebaseApp.clearInstancesForTest();
    }

    /** What a screen shows for a reply with an error status (and so no body). */
    protected static final String NOT_FOUND = "HTTP 404 Not Found";

    /** Points the app's backend at a path the stand-in server does not serve: every call then answers 404. */
    protected void backendAnswersNotFound() {
        // Only requests sent after this call are affected; a screen that already loaded keeps what
        // it has.
        System.setProperty("cbt.backend.url", server.baseUrl() + "missing/");
    }

    /** Stores a logged-in user as LoginCallback does (seeded user "1" is Ann Lee). */
    protected static void logIn(String userId) {
        // Writes only the id; the other profile keys stay at their defaults.
        PrefUtils.putString("UserId", userId);
    }

    /** Runs the main looper (and advances the clock a little) until the condition holds, or fails after 10 s. */
    protected static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline, because the server answers in real time, not on Robolectric's
        // paused clock.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs queued main-thread work and moves the fake clock on 10 ms, so delayed callbacks
            // due by then can fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                // The real sleep gives the server and network threads time to deliver the next
                // reply.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure rather than looping on.
                throw new AssertionError(e);
            }
        }
        // One last idle runs work queued just before the condition became true, before the test
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        // Looks only at the latest toast, so a test expecting the same text twice must reset
        // toasts in between, as clickAndWaitForNotFound does.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        // Each call removes the intent it returns, so a second call gives the following start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Checks that the next activity the app started is the given screen, and returns its intent. */
    protected static Intent assertStarted(Class<?> screen) {
        Intent next = nextStarted();
        // When nothing was started next is null, and the getComponent call throws.
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    protected static String text(View root, int id) {
        // The id must name a TextView or subclass inside root, or the cast fails.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The dashboard for seeded user 1. */
    protected static DashboardActivity dashboard() {
        logIn("1");
        // setup() brings the dashboard to resumed, so its navigation and first fragment are ready.
        return Robolectric.buildActivity(DashboardActivity.class).setup().get();
    }

    /** Taps the dashboard's bottom navigation item; returns the fragment shown. */
    protected static Fragment open(DashboardActivity dashboard, int item) {
        dashboard.findViewById(item).performClick();
        // Idles so the fragment transaction from the tap commits before the container is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = dashboard.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown.getView().isShown());
        return shown;
    }

    /** Waits for the order and its checkout page; an unpaid result leaves the checkout open and records nothing. */
    protected Order checkoutOrder(FragmentActivity activity, Dialog loading) {
        // Waits until the payment dialog is added under the tag "dialog", which follows the app's
        // order request.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        PaymentDialog checkout = (PaymentDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        Order order = server.lastOrder();
        // The dialog's WebView must have loaded this order's checkout page, which ties the dialog
        // to the order the server recorded last.
        assertEquals(server.baseUrl() + "web/checkout?ref=" + order.code, shadowOf(checkout.webView).getLastLoadedUrl());
        // After the result link is handled the loading dialog closes, but the checkout stays up as
        // for an unpaid order.
        returnFromCheckout(activity, order);
        waitFor(() -> !loading.isShowing());
        assertTrue(checkout.getDialog().isShowing());
        return order;
    }

    /** The checkout page's result link, handed to the dialog's WebViewClient as the WebView would. */
    protected void returnFromCheckout(FragmentActivity activity, Order order) {
        PaymentDialog checkout = (PaymentDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        // Calls the client directly, because Robolectric's WebView loads no page and so never
        // reaches the result link on its own.
        shadowOf(checkout.webView).getWebViewClient().shouldOverrideUrlLoading(checkout.webView,
                server.baseUrl() + "web/checkout/result?t=" + order.transaction_id);
    }

    /** The texts of the shown TextViews (buttons and fields included; an empty field's hint in brackets), in layout order. */
    public static List<String> texts(Activity activity) {
        List<String> out = new ArrayList<>();
        // Starts from the decor view so the whole window is walked, not just the content layout.
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Both INVISIBLE and GONE stop here, and the whole subtree is skipped with the view.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text wins over hint, so a field with text never adds its hint, and an empty TextView
        // with no hint adds nothing.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof TextView && ((TextView) view).getHint() != null) {
            out.add("[" + ((TextView) view).getHint() + "]");
        }
        // Depth-first in child order, which yields the layout order the result promises.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
