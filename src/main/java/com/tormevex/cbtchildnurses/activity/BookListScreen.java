/*
 * Lists the user's books fetched from the backend, shows an empty or no-internet state, and runs
 * the purchase flow for one book. loadBooks posts the stored UserId to the getbook endpoint
 * through VimeoUploader, and BookListResultListener receives the response; updateBookList then
 * renders whatever the static bookList holds. When a payment completes, onComplete records the
 * purchase of currentBook through the book_payment endpoint. It then either shows promoCode or
 * opens pdfBook's description, so currentBook and pdfBook must both be set before payment
 * finishes.
 */
package com.tormevex.cbtchildnurses.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BookListAdapter;
import app.base.BaseActivity;
import app.payment.PaymentCallback;
import app.ui.listeners.BookListApiCallback;
import app.ui.listeners.BookListBackClick;
import app.ui.listeners.BookListDialogDismissListener;
import app.ui.listeners.BookListListener;
import app.ui.listeners.BookListRecreateClick;
import app.ui.listeners.BookListResultListener;
import app.ui.listeners.BookPayClick;
import app.payment.ApiClient;
import app.upload.VimeoUploader;
import app.prefs.PrefUtils;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BookListModel;

import java.util.ArrayList;
import java.util.HashMap;

public class BookListScreen extends BaseActivity implements PaymentCallback {

    public Activity activity;
    public Toolbar toolbar;
    public RecyclerView recyclerView;
    private String TAG = BookListScreen.class.getSimpleName();
    /**
     * Being static, the list outlives this activity and is shared by every instance.
     * updateBookList reads it as it stands and never clears it.
     */
    public static ArrayList<BookListModel> bookList = new ArrayList<>();
    public LinearLayout mainLayout, emptyLayout, rootLayout, noInternetLayout, errorLayout;
    public ImageView backButton;
    public Button retryButton;
    public Dialog loaderDialog;
    /**
     * currentBook supplies the id posted after payment and the title and description shown next.
     * pdfBook supplies the file URL opened when no promo code is set.
     */
    public BookListModel pdfBook, currentBook;
    /**
     * When non-null, onComplete shows the promo-code dialog instead of opening the book.
     */
    public String promoCode;

    public BookListScreen() {
        // Captured at construction so listeners and helpers can use activity as a context; it is
        // the same object as this.
        activity = BookListScreen.this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_list_screen);
        initViews();
        setSupportActionBar(toolbar);
        // Without a connection, no request is made and the retry button is wired to
        // BookListRecreateClick instead.
        if (isNetworkAvailable(activity)) {
            loadBooks();
        } else {
            mainLayout.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(new BookListRecreateClick(this));
        }
    }

    public void initViews() {
        mainLayout = (LinearLayout) findViewById(R.id.layoutMain);
        rootLayout = (LinearLayout) findViewById(R.id.rootLayout);
        noInternetLayout = (LinearLayout) findViewById(R.id.layoutNoInternet);
        errorLayout = (LinearLayout) findViewById(R.id.errorLayout);
        retryButton = (Button) findViewById(R.id.btnRetry);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        emptyLayout = (LinearLayout) findViewById(R.id.emptyScreen);
        backButton = (ImageView) findViewById(R.id.imgBack);
        // Built once here and exposed to code outside this class through getLoaderDialog.
        loaderDialog = new Dialog(this, R.style.mytheme);
        loaderDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loaderDialog.setContentView(R.layout.loader);
        loaderDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loaderDialog.setCancelable(false);
        backButton.setOnClickListener(new BookListBackClick(this));
    }

    public void loadBooks() {
        // An absent UserId is posted as an empty string; the request is not skipped.
        String userId = PrefUtils.getString("UserId", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        new VimeoUploader(activity, ApiClient.backendUrl() + "getbook", params, new BookListResultListener(this));
    }

    public void updateBookList() {
        // An empty list shows only emptyLayout. Otherwise, every call attaches a new adapter and
        // layout manager, replacing the previous ones.
        if (bookList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            BookListAdapter bookListAdapter = new BookListAdapter(bookList, activity, new BookListListener(this));
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(bookListAdapter);
        }
    }

    @Override
    public void onComplete() {
        // The code below runs right after this request is started, not from BookListApiCallback,
        // so it never waits for the purchase to be recorded.
        requestBookPayment();
        if (promoCode != null) {
            AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
            String message = "Your Promocode is " + promoCode + " Choose a mock exam from the first section and enter your code to unlock it without charge.";
            alertDialog.setMessage(message);
            alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, "Ok", new BookListDialogDismissListener(this));
            alertDialog.show();
        } else {
            openDescription(pdfBook.getPdfFile());
        }
    }

    public void requestBookPayment() {
        String userId = PrefUtils.getString("UserId", "");
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", userId);
        // currentBook must be set before this runs, or getId fails on null.
        params.put("book_id", currentBook.getId());
        Log.d("book_id", currentBook.getId());
        new VimeoUploader(activity, ApiClient.backendUrl() + "book_payment", params, new BookListApiCallback(this));
    }

    /**
     * Both title lines get the same text and the promo-code row and its "or" label are hidden.
     * Tapping the card hands price on to BookPayClick.
     */
    public void showPaynowDialog(String title, String price) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.paynow_dialog);
        CardView cardPaynow = dialog.findViewById(R.id.cardBuy);
        TextView txtTitle = (TextView) dialog.findViewById(R.id.txtTitle);
        TextView txtSubTitle = (TextView) dialog.findViewById(R.id.txtSubtitle);
        TextView txtCurrency = (TextView) dialog.findViewById(R.id.txtCurrency);
        TextView txtor = (TextView) dialog.findViewById(R.id.txtor);
        TextView promocode = (TextView) dialog.findViewById(R.id.promocode);
        promocode.setVisibility(View.GONE);
        txtor.setVisibility(View.GONE);
        txtTitle.setText(title + "");
        txtSubTitle.setText(title + "");
        // The price string is used exactly as given, so "20" shows as £20 and "20.00" as £20.00.
        txtCurrency.setText("£" + price);
        cardPaynow.setOnClickListener(new BookPayClick(this, price));
        dialog.show();

    }

    public void openDescription(String url) {
        Intent intent = new Intent(activity, DescriptionActivity.class);

        intent.putExtra("title", currentBook.getTitle());
        intent.putExtra("url", url);
        intent.putExtra("description", currentBook.getDescription());
        intent.putExtra("isFromVideo", false);
        intent.putExtra("chapterlistsize", "0");
        startActivity(intent);
    }

    public interface BookListItemListener {
        void onBookSelected(BookListModel book);
    }

    /**
     * Returns the loader built in initViews, or null if initViews has not yet run on that screen.
     */
    public static Dialog getLoaderDialog(BookListScreen screen) {
        return screen.loaderDialog;
    }
}
