/*
 * Lists promo codes as cards. Tapping a card sends that code to the server through
 * PromoClickListener, which reports the outcome in a toast. Each bind reads the current exam id
 * from preferences and fixes it, along with the row position, into a new click listener.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.PromoListtModel;

import app.prefs.PrefUtils;

import java.util.List;

public class PromoAdapter extends RecyclerView.Adapter<PromoAdapter.PromoViewHolder> {

    public Context context;
    public List<PromoListtModel.Result> promos;


    public PromoAdapter(Context context, List<PromoListtModel.Result> promos) {
        this.context = context;
        this.promos = promos;
    }

    public class PromoViewHolder extends RecyclerView.ViewHolder{

        public TextView promoCodeText;
        public CardView card;

        public PromoViewHolder( View itemView) {
            super(itemView);

            promoCodeText = (TextView)itemView.findViewById(R.id.txt_promocode);
            card = (CardView)itemView.findViewById(R.id.card_griditem);
        }
    }
    @Override
    public PromoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.promo_item, parent, false);
        return new PromoViewHolder( view );
    }

    @Override
    public void onBindViewHolder(PromoViewHolder holder, int position) {

        // The id is read at bind time, so a row carries the exam id stored when it was last bound,
        // not the one stored when it is tapped.
        String examId = PrefUtils.getString("exam_id", "");

        holder.promoCodeText.setText(promos.get(position).getPromocode());

        // A new listener per bind keeps the position and exam id current after the holder is
        // recycled.
        holder.card.setOnClickListener( new PromoClickListener( this, position, examId ));

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind ever runs against it.
        return promos == null ? 0 : promos.size();
    }


}
