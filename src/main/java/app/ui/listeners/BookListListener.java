package app.ui.listeners;

import com.tormevex.cbtchildnurses.activity.BookListScreen;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BookListModel;

/**
 * Book list item listener tied to one BookListScreen.
 */
public class BookListListener implements BookListScreen.BookListItemListener {

    private final BookListScreen screen;

    public BookListListener(final BookListScreen screen) {
        this.screen = screen;
    }

    /**
     * A bought or free book opens at once; any other book gets the pay dialog at its price.
     */
    @Override
    public void onBookSelected(final BookListModel book) {
        this.screen.currentBook = book;
        this.screen.pdfBook = book;
        if (book.isPayment()) {
            this.screen.openDescription(book.getPdfFile());
        } else {
            this.screen.showPaynowDialog(book.getTitle(), book.getPrice());
        }
    }
}
