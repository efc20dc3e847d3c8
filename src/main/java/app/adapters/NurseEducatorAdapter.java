/*
 * Shows support messages in a RecyclerView, one row per result with its subject, message and
 * creation date. Rows are inflated from nurse_educator_list and bound by position. Each row's main
 * layout gets a click listener built with this adapter and that position. The results list is held
 * by reference, so the caller must notify the adapter after changing it.
 */
package app.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetSupportResp;

import java.util.List;

public class NurseEducatorAdapter extends RecyclerView.Adapter<NurseEducatorAdapter.EducatorViewHolder> {

    public Activity activity;
    public List<GetSupportResp.Result> results;
    public DisplayMetrics metrics;

    public NurseEducatorAdapter(Activity activity, List<GetSupportResp.Result> results) {
        this.activity = activity;
        this.results = results;

        // The metrics are read once from the activity's default display at construction, so they
        // do not follow later rotation or resizing.
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

    }
    @Override
    public EducatorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false applies the RecyclerView's layout params but leaves
        // attaching the view to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.nurse_educator_list, parent, false);
        return new EducatorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(EducatorViewHolder holder, final int position) {

        holder.subjectText.setText(results.get(position).getSubject());

        holder.messageText.setText(results.get(position).getMessage());


        holder.timeText.setText(results.get(position).getCreatedDate());

        // A fresh listener on each bind keeps the captured position in step with the row after it
        // is recycled.
        holder.layoutMain.setOnClickListener(new SupportChatClickListener(this , position));
    }

    @Override
    public int getItemCount() {
        // results must not be null; a null list throws here.
        return results.size();
    }


    public class EducatorViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout layoutMain;
        public TextView subjectText;
        public TextView messageText;
        public TextView timeText;


        public EducatorViewHolder(View itemView) {
            super(itemView);

            layoutMain = (LinearLayout) itemView.findViewById(R.id.rlMain);
            subjectText = (TextView) itemView.findViewById(R.id.txtSubject);
            messageText = (TextView) itemView.findViewById(R.id.txtMessage);
            timeText = (TextView) itemView.findViewById(R.id.txtTime);

        }
    }
}
