package app.ui.listeners;

import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.activity.BookListScreen;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BookListModel;

import java.util.ArrayList;

import app.upload.UploadCallback;
import k.b.a_2;
import k.b.b_2;
import k.b.d_2;

/**
 * Parses the book list returned by an upload request and refreshes the screen.
 */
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
            final d_2 resultObj = new d_2(result);
            Log.e("book result", result);

            // Without a "result" key, neither layout is changed, but the list is still refreshed
            // below.
            if (resultObj.b.containsKey("result")) {
                // A missing or false "status" hides the main layout and shows the error layout
                // instead.
                if (resultObj.b.containsKey("status") && resultObj.b("status")) {
                    if (resultObj.b.containsKey("result")) {
                        final a_2 resultArray = resultObj.c("result");
                        // The list is replaced only on success. If any other path is taken, the
                        // previous list is kept.
                        BookListScreen.bookList = new ArrayList<BookListModel>();
                        // A parse failure partway through leaves the entries read so far in the
                        // new list.
                        for (int i = 0; i < resultArray.c(); i++) {
                            final BookListModel model = new BookListModel();
                            final d_2 obj = resultArray.f(i);

                            // A missing key leaves that field at the model's default, so partial
                            // entries are still added.
                            if (obj.b.containsKey("id")) {
                                model.setId(obj.e("id"));
                            }

                            if (obj.b.containsKey("title")) {
                                model.setTitle(obj.e("title"));
                            }

                            if (obj.b.containsKey("image")) {
                                model.setImage(obj.e("image"));
                            }

                            if (obj.b.containsKey("pdf_file")) {
                                model.setPdfFile(obj.e("pdf_file"));
                            }

                            if (obj.b.containsKey("price")) {
                                model.setPrice(obj.e("price"));
                                obj.e("price");
                            }

                            if (obj.b.containsKey("description")) {
                                model.setDescription(obj.e("description"));
                            }

                            if (obj.b.containsKey("payment")) {
                                model.setPayment(obj.b("payment"));
                            }

                            if (obj.b.containsKey("product_id")) {
                                model.setProduct_id(obj.e("product_id"));
                            }
                            BookListScreen.bookList.add(model);
                        }
                    }
                } else {
                    this.screen.mainLayout.setVisibility(View.GONE);
                    this.screen.errorLayout.setVisibility(View.VISIBLE);
                }
            }
        } catch (final b_2 e) {
            e.printStackTrace();
        }
        // This runs after success, error, or a caught parse failure alike.
        this.screen.updateBookList();
    }
}
