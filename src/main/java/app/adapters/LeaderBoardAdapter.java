/*
 * Shows a leaderboard where rank comes from list order, marks are shown out of a fixed 180, and
 * time is shown as minutes and seconds. The list passed in is used as is, so it must already be
 * sorted best first. The Context argument is not kept.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.LeaderBoardModel;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {

    List<LeaderBoardModel> leaders;


    public LeaderBoardAdapter(List<LeaderBoardModel> leaderBoardModels, Context context) {
        this.leaders = leaderBoardModels;
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leader_board_list, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
        LeaderBoardModel leaderModel = leaders.get(position);

        holder.nameView.setText(leaderModel.getName());
        // Rank is position plus one, e.g. the third row shows "3".
        holder.rankView.setText("" + (position + 1));
        // The total is always shown over 180, e.g. "150/180".
        holder.marksView.setText(leaderModel.getTotal_question() + "/180");

        // The time string must be a plain integer, or parseInt throws NumberFormatException; it is
        // treated as seconds.
        int time = Integer.parseInt(leaderModel.getTime());
        // Hours are folded into minutes, e.g. 3725 gives (1*60 + 2) minutes and 5 seconds, shown
        // as "62:05"; %02d pads to two digits but never cuts longer values.
        holder.timeView.setText("" + String.format("%02d:%02d", (time / 3600) * 60 + (time % 3600) / 60, (time % 60)));
    }

    @Override
    public int getItemCount() {
        return leaders.size();
    }

    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        private TextView rankView, nameView, marksView, timeView;

        public LeaderBoardViewHolder(View itemView) {
            super(itemView);

            rankView = itemView.findViewById(R.id.txtRank);
            nameView = itemView.findViewById(R.id.txtName);
            marksView = itemView.findViewById(R.id.txtMarks);
            timeView = itemView.findViewById(R.id.txtTime);

        }
    }
}
