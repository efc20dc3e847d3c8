/*
 * Shows introduction questions, each on a card with a random background colour and a label telling
 * whether a video answer exists. A row counts as answered when its video file string is not empty.
 * Each row gets an IntroduceClickListener holding its model and this adapter, whose public context
 * that listener uses to build dialogs and start activities.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.IntroduceModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class IntroduceAdapter extends RecyclerView.Adapter<IntroduceAdapter.IntroduceViewHolder> {


    public Context context;

    /**
     * Starts empty and is public so callers can fill or replace it; the count treats null as zero
     * rows.
     */
    public List<IntroduceModel> introduces = new ArrayList<>();

    public IntroduceAdapter(Context context) {
        Boolean demo = false;
        this.context = context;
    }

    @Override
    public IntroduceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.introduce_list_item, parent, false);
        return new IntroduceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(IntroduceViewHolder holder, int position) {


        IntroduceModel introduceModel = introduces.get(position);
        holder.questionView.setText(introduceModel.getQuestion_title());

        Random rnd = new Random();
        // A fresh random colour with full alpha is drawn on every bind, so a card's colour changes
        // when it is bound again.
        int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
        holder.cardColor.setCardBackgroundColor(color);

        // getVideo_file() must not be null here; a non-empty value shows "Has" and "Replied" on
        // two lines, an empty one shows "Give" and "Answer".
        if (!introduceModel.getVideo_file().isEmpty()) {
            Log.v("XXX", "True");
            holder.answerView.setText("Has\nReplied");
        } else {
            Log.v("XXX", "False");
            holder.answerView.setText("Give\nAnswer");
        }

        // A new listener is attached on every bind so it holds the model for the current position.
        holder.itemView.setOnClickListener(new IntroduceClickListener(this, introduceModel));

    }

    @Override
    public int getItemCount() {
        return introduces == null ? 0 : introduces.size();
    }

    public class IntroduceViewHolder extends RecyclerView.ViewHolder {


        CardView cardColor;
        TextView answerView;
        TextView questionView;

        public IntroduceViewHolder(View itemView) {
            super(itemView);
            CardView cardView = itemView.findViewById(R.id.cv_test_click);
            cardColor = itemView.findViewById(R.id.cv_color);
            answerView = itemView.findViewById(R.id.tv_answer);
            questionView = itemView.findViewById(R.id.tv_que);
            LinearLayout priceLayout = itemView.findViewById(R.id.priceLayout);
        }
    }

}
