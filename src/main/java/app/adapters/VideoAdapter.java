/*
 * Lists videos as cards showing an image, title, description and price, plus a random background
 * color on a second card. Empty fields hide their views, paid items hide the price block, and a
 * null entry hides its card. A card's click goes through VideoClickListener to the listener given
 * at construction.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.activity.VideoListActivity;
import com.tormevex.cbtchildnurses.webservice.responsepojo.VideoListModel;

import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Random;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {

    public Context context;
    public List<VideoListModel> videos;
    public VideoListActivity.VideoListItemListener listener;

    public VideoAdapter( List<VideoListModel> videos, Context context, VideoListActivity.VideoListItemListener listener) {
        this.videos = videos;
        this.context = context;
        this.listener = listener;
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public CardView cv, coloredCardView;
        public TextView title, description, price;
        public ImageView image;

        public LinearLayout priceLayout;

        public VideoViewHolder( View itemView ) {
            super(itemView);
            // Holders are not recycled, so a view hidden for one video never shows up hidden on
            // another; that is why the bind below sets GONE without ever restoring VISIBLE.
            setIsRecyclable(false);
            cv = (CardView) itemView.findViewById(R.id.cardView);
            coloredCardView = (CardView) itemView.findViewById(R.id.coloredCardView);
            image = (ImageView) itemView.findViewById(R.id.bookImage);
            title = (TextView) itemView.findViewById(R.id.title);
            description = (TextView) itemView.findViewById(R.id.description);
            price = (TextView) itemView.findViewById(R.id.price);
            priceLayout = (LinearLayout) itemView.findViewById(R.id.priceLayout);
        }

    }

    @Override
    public VideoAdapter.VideoViewHolder onCreateViewHolder( ViewGroup parent, int viewType ) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.booklistitem, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder( final VideoViewHolder holder, int position) {

        VideoListModel model = videos.get( position );

        if(model != null) {

            // Picasso loads into the image asynchronously, with no completion callback.
            Picasso.with( context ).load( model.getImage()).into( holder.image, null );

            if(model.getTitle() != null && !model.getTitle().isEmpty()) {
                holder.title.setText( model.getTitle());
            } else {

                holder.title.setVisibility( View.GONE );
            }

            if(model.getDescription() == null || model.getDescription().isEmpty()) {
                holder.description.setVisibility( View.GONE );
            } else {
                holder.description.setText( model.getDescription() );
            }
            if(model.getPrice() != null && !model.getPrice().isEmpty()) {
                holder.price.setText( "\u00a3" + model.getPrice() );
            } else {

                holder.price.setVisibility( View.GONE );
            }
            // A paid item hides the whole price layout, even when the price text was set above.
            if(model.isPayment() ) {
                holder.priceLayout.setVisibility( View.GONE );
            }

            holder.cv.setOnClickListener(new VideoClickListener(this, model));


            // A new Random on each bind gives each card an opaque color with every channel in 0 to
            // 255, picked again whenever the row is bound.
            Random rnd = new Random();
            int color = Color.argb( 255, rnd.nextInt( 256 ), rnd.nextInt( 256 ), rnd.nextInt( 256 ) );
            holder.coloredCardView.setCardBackgroundColor( color );

        } else {
            // A null entry still takes a row, but its card is hidden.
            holder.cv.setVisibility( View.GONE );
        }

    }

    @Override
    public int getItemCount() {
        // videos must not be null; a null list throws here.
        return videos.size();
    }


}
