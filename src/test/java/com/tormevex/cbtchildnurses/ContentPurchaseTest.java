/*
 * Drives the paid-content screens end to end against the server held in server. Each purchase test
 * logs in and waits for the list rows, then opens the buy dialog and captures the order the screen
 * sent to checkout. It marks that order paid on the server, returns from checkout, and checks what
 * the backend recorded and which screen opened next. Free items must open without any order
 * reaching the server. The storage-permission test feeds results through deliver, so each request
 * the screen makes afterwards can be seen as a new one.
 */
package com.tormevex.cbtchildnurses;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.example.vivawalletsample.MainActivity;
import com.example.vivawalletsample.PaymentDialog;
import com.tormevex.cbtchildnurses.activity.BookListScreen;
import com.tormevex.cbtchildnurses.activity.DescriptionActivity;
import com.tormevex.cbtchildnurses.activity.VideoListActivity;
import com.tormevex.cbtchildnurses.activity.VideoPlayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.PrefUtils;
import stubserver.Model.Order;

/** Books and video courses bought through the Viva Wallet flow, and the payment sample screen. */
public class ContentPurchaseTest extends AppTest {

    @Test
    public void bookBoughtOpensDescriptionAndDownloads() {
        logIn("1");
        // The stored email is what the checkout order carries, as asserted below.
        PrefUtils.putString("Email", "ann@example.org");
        BookListScreen books = Robolectric.buildActivity(BookListScreen.class).setup().get();
        // Rows are bound only after the server answers, so row 1 must exist before texts or row
        // read the list.
        waitFor(() -> books.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(books).contains("£12.50"));
        assertTrue(texts(books).contains("Core paediatric nursing for the exam."));
        // No "£0" anywhere means the free book shows no price.
        assertFalse(texts(books).contains("£0"));

        row(books.recyclerView, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardBuy).performClick();
        Order order = checkoutOrder(books, books.loaderDialog);
        // Amounts are in pence: the £12.50 shown in the list becomes 1250.
        assertEquals(1250, order.amount);
        assertEquals("ann@example.org", order.email);
        assertEquals("Book Payment", order.tags.get(2));
        // Nothing is recorded before the server knows the order is paid.
        assertTrue(server.backend.book_purchases.isEmpty());

        server.markOrderPaid(order.code);
        returnFromCheckout(books, order);
        // A paid book records the purchase and adds a second promocode, and the next wait checks
        // that the latest toast shows that new code.
        waitFor(() -> !server.backend.book_purchases.isEmpty() && server.backend.promocodes.size() == 2);
        waitFor(() -> server.backend.promocodes.get(1).promocode.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", server.backend.book_purchases.get(0).item_id);

        // The paid book opens its description with the book file's URL, which is also what gets
        // downloaded.
        Intent open = assertStarted(DescriptionActivity.class);
        assertEquals(server.baseUrl() + "files/books/book.pdf", open.getStringExtra("url"));
        DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class, open).setup().get();
        assertTrue(texts(description).contains("Core paediatric nursing for the exam."));
        // Tapping download first asks for both storage permissions, and nothing is enqueued while
        // they are not granted.
        description.downloadButton.performClick();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        assertArrayEquals(storage, shadowOf(description).getLastRequestedPermission().requestedPermissions);
        DownloadManager downloads = (DownloadManager) description.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());
        // Granting on the application before the result arrives makes any permission check the
        // screen makes see them granted, as after a real grant.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Request code 111 is the one these tests deliver every storage result with, here and in
        // deliver.
        description.onRequestPermissionsResult(111, storage,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Exactly one download is enqueued, and it is for the same URL the description was opened
        // with.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals(server.baseUrl() + "files/books/book.pdf", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void storageDeniedIsAskedAgainOnlyWhileTheSystemStillAsks() {
        // The screen is opened directly with only the url extra, without login or purchase.
        DescriptionActivity description = Robolectric.buildActivity(DescriptionActivity.class,
                new Intent().putExtra("url", server.baseUrl() + "files/books/book.pdf")).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        description.downloadButton.performClick();
        PermissionsRequest asked = shadowOf(description).getLastRequestedPermission();
        // With both permissions denied and no rationale, the screen must not ask again, so the
        // last recorded request stays the very same object.
        deliver(description, storage, denied);
        assertSame(asked, shadowOf(description).getLastRequestedPermission());

        // A partial grant, READ granted and WRITE denied, still makes no new request and starts no
        // download.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        deliver(description, storage, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED);
        assertSame(asked, shadowOf(description).getLastRequestedPermission());
        DownloadManager downloads = (DownloadManager) description.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(downloads).getRequestCount());

        // READ is denied again, but now the system says a rationale should be shown, so the screen
        // asks again, and only for READ.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(description.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE, true);
        deliver(description, storage, denied);
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                shadowOf(description).getLastRequestedPermission().requestedPermissions);
    }

    /** Hands a permission result to the screen as the system does, which first ends the pending request. */
    private static void deliver(DescriptionActivity screen, String[] asked, int... results) {
        // Activity keeps this flag set while a request is outstanding. Without clearing it, a
        // request the screen makes while handling the result would not be recorded as a new one.
        ReflectionHelpers.setField(Activity.class, screen, "mHasCurrentPermissionsRequest", false);
        screen.onRequestPermissionsResult(111, asked, results);
    }

    @Test
    public void offlineBookListRetriesWhenBackOnlineAndFreeBookOpensWithoutPayment() {
        logIn("1");
        // The current network info is kept so it can be restored after the offline start.
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, the list screen shows its no-internet layout instead of loading.
        shadowOf(network).setActiveNetworkInfo(null);
        ActivityController<BookListScreen> controller = Robolectric.buildActivity(BookListScreen.class).setup();
        assertEquals(View.VISIBLE, controller.get().noInternetLayout.getVisibility());

        shadowOf(network).setActiveNetworkInfo(online);
        // Retry loads the list once the network is back, in the same activity.
        controller.get().retryButton.performClick();
        waitFor(() -> controller.get().recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(controller.get()).contains("Paediatric Nursing Essentials"));
        // Row 1 is the free book: it opens straight away with its title, and no order reaches the
        // server.
        row(controller.get().recyclerView, 1).performClick();
        assertEquals("Neonatal Care Notes", nextStarted().getStringExtra("title"));
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void freeVideoPlaysAndBoughtVideoPlays() {
        logIn("1");
        PrefUtils.putString("Email", "ann@example.org");
        VideoListActivity videos = Robolectric.buildActivity(VideoListActivity.class).setup().get();
        waitFor(() -> videos.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertTrue(texts(videos).contains("£15.00"));
        assertTrue(texts(videos).contains("A full medication round on a children's ward."));
        // Row 1 is the free video: it opens the player with its video id and creates no order.
        row(videos.recyclerView, 1).performClick();
        assertEquals("444444", nextStarted().getStringExtra("VideoId"));
        assertTrue(server.orders.isEmpty());

        row(videos.recyclerView, 0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cardBuy).performClick();
        Order order = checkoutOrder(videos, videos.progressDialog);
        // The £15.00 price in pence.
        assertEquals(1500, order.amount);
        assertTrue(server.backend.video_purchases.isEmpty());

        server.markOrderPaid(order.code);
        returnFromCheckout(videos, order);
        waitFor(() -> !server.backend.video_purchases.isEmpty());
        assertEquals("1", server.backend.video_purchases.get(0).item_id);
        // The player starts only after the purchase round trip, so the test waits for a started
        // activity before checking it.
        waitFor(() -> shadowOf(videos).peekNextStartedActivity() != null);
        assertEquals("333333", assertStarted(VideoPlayActivity.class).getStringExtra("VideoId"));
    }

    @Test
    public void sampleScreenStartsPayment() {
        MainActivity sample = Robolectric.buildActivity(MainActivity.class).setup().get();
        firstButton(sample).performClick();
        // The sample always sends amount 20 with "test" as the email.
        Order order = checkoutOrder(sample, sample.progressDialog);
        assertEquals(20, order.amount);
        assertEquals("test", order.email);

        // Checkout shows as a fragment tagged "dialog". Its removal after the close tap completes
        // later, hence the wait.
        PaymentDialog checkout = (PaymentDialog) sample.getSupportFragmentManager().findFragmentByTag("dialog");
        checkout.closeButton.performClick();
        waitFor(() -> sample.getSupportFragmentManager().findFragmentByTag("dialog") == null);
    }

    private static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows not yet laid out, so callers wait
        // for the row first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Button firstButton(MainActivity activity) {
        // Relies on the root layout holding the button as its first child; another layout makes
        // the cast fail.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (Button) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }
}
