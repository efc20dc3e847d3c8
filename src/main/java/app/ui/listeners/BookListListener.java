package app.ui.listeners;

import com.tormevex.cbtchildnurses.activity.BookListScreen;

/**
 * Book list item listener tied to one BookListScreen.
 */
public class BookListListener implements BookListScreen.BookListItemListener {

    private final BookListScreen screen;

    public BookListListener(final BookListScreen screen) {
        this.screen = screen;
    }
}
