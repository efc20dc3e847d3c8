/*
 * Click handler that makes a tap act like the back key, by calling onBackPressed on the book list
 * screen given at construction.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.BookListScreen;

public class BookListBackClick implements View.OnClickListener {

    private final BookListScreen screen;

    public BookListBackClick(final BookListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View view) {
        this.screen.onBackPressed();
    }
}
