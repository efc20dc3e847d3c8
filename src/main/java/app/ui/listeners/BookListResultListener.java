/*
 * Turns a book-list JSON response into BookListModel objects held in BookListScreen's static
 * bookList, and shows or dismisses the screen's shared loader dialog in onStart and onFinished. A
 * true status with a result array replaces the list, while a false or missing status swaps the
 * main layout for the error layout. After every response, parsed or not, the screen is asked to
 * refresh its list.
 */
package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.BookListScreen;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BookListModel;

import java.util.ArrayList;

import app.upload.UploadCallback;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookListResultListener implements UploadCallback {

    private final BookListScreen screen;

    public BookListResultListener(final BookListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onFinished() {
        BookListScreen.getLoaderDialog(this.screen).dismiss();
    }

    @Override
    public void onStart() {
        BookListScreen.getLoaderDialog(this.screen).show();
    }

    @Override
    public void onSuccess(final String result) {
        try {
            final JSONObject resultObj = new JSONObject(result);
            Log.e("book result", result);

            // Without a "result" key, a true status changes neither layout, but the list is still
            // refreshed below.
            if (resultObj.has("result") || !resultObj.optBoolean("status")) {
                // For example, {"status":true,"result":[{"id":"7","title":"A"}]} yields one model
                // with id "7" and title "A"; a false or absent status, with or without a result,
                // falls to the error layout below.
                if (resultObj.has("status") && resultObj.getBoolean("status")) {
                    if (resultObj.has("result")) {
                        final JSONArray resultArray = resultObj.getJSONArray("result");
                        // The list is replaced only here, so an error response keeps the books
                        // from the last good load.
                        BookListScreen.bookList = new ArrayList<BookListModel>();
                        for (int i = 0; i < resultArray.length(); i++) {
                            final BookListModel model = new BookListModel();
                            final JSONObject obj = resultArray.getJSONObject(i);

                            // Each field is copied only when its key is present, so a missing key
                            // leaves the model's default for that field.
                            if (obj.has("id")) {
                                model.setId(obj.getString("id"));
                            }

                            if (obj.has("title")) {
                                model.setTitle(obj.getString("title"));
                            }

                            if (obj.has("image")) {
                                model.setImage(obj.getString("image"));
                            }

                            if (obj.has("pdf_file")) {
                                model.setPdfFile(obj.getString("pdf_file"));
                            }

                            if (obj.has("price")) {
                                model.setPrice(obj.getString("price"));
                            }

                            if (obj.has("description")) {
                                model.setDescription(obj.getString("description"));
                            }

                            if (obj.has("payment")) {
                                // org.json's getBoolean accepts a JSON boolean or the strings
                                // "true"/"false"; any other value throws and ends parsing.
                                model.setPayment(obj.getBoolean("payment"));
                            }

                            if (obj.has("product_id")) {
                                model.setProduct_id(obj.getString("product_id"));
                            }
                            BookListScreen.bookList.add(model);
                        }
                    }
                } else {
                    // Hides the book list and shows the error layout; nothing here switches them
                    // back.
                    this.screen.mainLayout.setVisibility(View.GONE);
                    this.screen.errorLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (final JSONException e) {
            // A bad item stops the loop, so bookList keeps only the items parsed before it.
            e.printStackTrace();
        }
        // Runs after success, error and parse failure alike, so the screen always redraws from the
        // current bookList.
        this.screen.updateBookList();
    }
}
