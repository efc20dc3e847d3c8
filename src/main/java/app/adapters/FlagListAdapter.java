/*
 * Lists flagged questions, each with its question text and four numbered answers, plus return and
 * delete buttons. The list of questions, the answer listener and a progress dialog are kept
 * package-visible because the click listeners and the delete callback read them. The return button
 * reports the row's last answer id to AnswerSelectListener; the delete button starts a confirm,
 * request and callback chain that removes the row when it succeeds.
 */
package app.adapters;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.FlagListResp;

import java.util.List;

public class FlagListAdapter extends RecyclerView.Adapter<FlagListAdapter.FlagViewHolder> {
    /**
     * Shared with FlagDeleteCallback, which removes rows from it, so it must be a list that
     * supports remove.
     */
    List<FlagListResp.Result> questions;
    AnswerSelectListener listener;
    /**
     * Progress dialog that DeleteConfirmListener shows before a delete request and
     * FlagDeleteCallback dismisses afterwards.
     */
    Dialog dialog;

    public FlagListAdapter(List<FlagListResp.Result> questions, AnswerSelectListener listener, Dialog dialog) {
        this.questions = questions;
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public FlagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_flag, parent, false);
        FlagViewHolder flagViewHolder = new FlagViewHolder(view);
        // Both listeners are attached once per holder and look up the row's position at tap time,
        // so they stay right after rows are removed.
        flagViewHolder.returnButton.setOnClickListener(new FlagReturnClickListener(this, flagViewHolder));
        flagViewHolder.deleteButton.setOnClickListener(new FlagDeleteClickListener(this, flagViewHolder));
        return flagViewHolder;
    }

    @Override
    public void onBindViewHolder(FlagViewHolder holder, int position) {
        // Each field is joined to a string, so a null one shows as the text "null"; answers get
        // the prefixes "1) " to "4) ".
        holder.questionView.setText("" + questions.get(position).getQuestion());
        holder.answerOneView.setText("1) " + questions.get(position).getAns1());
        holder.answerTwoView.setText("2) " + questions.get(position).getAns2());
        holder.answerThreeView.setText("3) " + questions.get(position).getAns3());
        holder.answerFourView.setText("4) " + questions.get(position).getAns4());
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    /**
     * Called with the last answer id of the row whose return button was tapped.
     */
    public interface AnswerSelectListener {
        public void onSelected(String id);
    }

    public class FlagViewHolder extends RecyclerView.ViewHolder {
        private TextView questionView, answerOneView, answerTwoView, answerThreeView, answerFourView;
        private ImageView returnButton, deleteButton;

        public FlagViewHolder(View itemView) {
            super(itemView);
            questionView = itemView.findViewById(R.id.txtQuestion);
            answerOneView = itemView.findViewById(R.id.txtAnswerOne);
            answerTwoView = itemView.findViewById(R.id.txtAnswerTwo);
            answerThreeView = itemView.findViewById(R.id.txtAnswerThree);
            answerFourView = itemView.findViewById(R.id.txtAnswerFour);
            returnButton = itemView.findViewById(R.id.imgReturn);
            deleteButton = itemView.findViewById(R.id.imgDelete);
        }
    }
}
