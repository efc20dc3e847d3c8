/*
 * Click handler for one book row: it logs the click at verbose level and hands the book it was
 * built with to the adapter's listener.
 */
package app.adapters;

import android.util.Log;
import android.view.View;

import com.tormevex.cbtchildnurses.webservice.responsepojo.BookListModel;

public class BookClickListener implements View.OnClickListener {

    public final BookListAdapter adapter;
    public final BookListModel book;

    public BookClickListener( BookListAdapter adapter, BookListModel book ) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public void onClick( View v ) {
        Log.v("XXX","click");
        // The book is fixed at construction, so rebinding a row to another book needs a new
        // listener.
        adapter.listener.onBookSelected( book );
    }

}
