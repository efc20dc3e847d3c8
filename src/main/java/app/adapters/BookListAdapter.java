/*
 * Binds a list of book records to cards in a RecyclerView, hiding each part of a card whose field
 * is null or empty and tinting a second card with a random opaque colour. onCreateViewHolder
 * inflates a card and wraps it in a BookViewHolder, and onBindViewHolder fills it from the record
 * at that position. A cover image is fetched by starting an ImageLoadTask, which hands a Volley
 * ImageRequest to VolleyHelper's queue. Card clicks go to a BookClickListener built from this
 * adapter and the bound record.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageRequest;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.BookListScreen;
import com.tormevex.cbtchildnurses.webservice.responsepojo.BookListModel;

import java.util.List;
import java.util.Random;

import network.volley.VolleyHelper;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.BookViewHolder> {
    /**
     * Backing list read by position; getItemCount returns its size, so it must not be null.
     */
    private List<BookListModel> books;
    private Context context;
    BookListScreen.BookListItemListener listener;

    public BookListAdapter(List<BookListModel> books, Context context, BookListScreen.BookListItemListener listener) {
        this.books = books;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public BookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booklistitem, parent, false);
        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BookViewHolder holder, int position) {
        BookListModel bookListModel = books.get(position);
        // A null entry still takes a slot in the count; its whole card is hidden instead of being
        // filled.
        if (bookListModel != null) {
            if (bookListModel.getImage() != null && !bookListModel.getImage().isEmpty()) {
                // A new task is started for every bind, so a card that is bound again starts
                // another download.
                new ImageLoadTask(bookListModel.getImage(), holder.bookImage).execute();
            } else {
                holder.bookImage.setVisibility(View.GONE);
            }

            if (bookListModel.getTitle() != null && !bookListModel.getTitle().isEmpty())
                holder.titleView.setText(bookListModel.getTitle());
            else
                holder.titleView.setVisibility(View.GONE);
            if (bookListModel.getDescription() == null || bookListModel.getDescription().isEmpty())
                holder.descriptionView.setVisibility(View.GONE);
            else
                holder.descriptionView.setText(bookListModel.getDescription());

            // The price is shown with a pound sign in front, e.g. "4.99" becomes "£4.99".
            if (bookListModel.getPrice() != null && !bookListModel.getPrice().isEmpty())
                holder.priceView.setText("£" + bookListModel.getPrice());
            else
                holder.priceView.setVisibility(View.GONE);
            // When isPayment() is true the whole price row is hidden, whatever the price text
            // holds.
            if (bookListModel.isPayment())
                holder.priceLayout.setVisibility(View.GONE);

            holder.cardView.setOnClickListener(new BookClickListener(this, bookListModel));
            // A new colour is drawn on every bind; each channel is 0 to 255 and alpha is fixed at
            // 255, so a card's colour changes whenever it is bound again.
            Random rnd = new Random();
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            holder.coloredCardView.setCardBackgroundColor(color);
        } else holder.cardView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView, coloredCardView;
        private ImageView bookImage;
        private TextView titleView;
        private TextView descriptionView;
        private TextView priceView;
        private LinearLayout priceLayout;

        public BookViewHolder(View itemView) {
            super(itemView);
            // The holder is kept out of RecyclerView's reuse pool, so a view whose parts were
            // hidden for one book is not handed over to show another book.
            setIsRecyclable(false);
            cardView = itemView.findViewById(R.id.cardView);
            coloredCardView = itemView.findViewById(R.id.coloredCardView);
            bookImage = itemView.findViewById(R.id.bookImage);
            titleView = itemView.findViewById(R.id.title);
            descriptionView = itemView.findViewById(R.id.description);
            priceView = itemView.findViewById(R.id.price);
            priceLayout = itemView.findViewById(R.id.priceLayout);
        }
    }

    /**
     * The background step only builds and enqueues the request, so the task finishes right away
     * while the download runs on Volley's own threads.
     */
    public class ImageLoadTask extends AsyncTask<Void, Integer, Void> {
        private String url;
        ImageView imageView;

        public ImageLoadTask(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            VolleyHelper.getInstance(context);
            // Width and height limits of 0 make Volley decode the image at full size, and RGB_565
            // uses two bytes per pixel with no alpha.
            ImageRequest imageRequest = new ImageRequest(url, new BitmapLoadCallback(this),
                    0, 0, Bitmap.Config.RGB_565, new ImageErrorCallback(this));
            int sdkVersion = Build.VERSION.SDK_INT;

            VolleyHelper.getInstance(context).addToRequestQueue(imageRequest);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
