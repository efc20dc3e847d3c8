/*
 * Click handler that rebuilds the book list screen through Activity.recreate, which destroys the
 * current instance and creates a new one.
 */
package app.ui.listeners;

import android.view.View;

import com.tormevex.cbtchildnurses.activity.BookListScreen;

public class BookListRecreateClick implements View.OnClickListener {

    private final BookListScreen screen;

    public BookListRecreateClick(final BookListScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(final View view) {
        this.screen.recreate();
    }
}
