/*
 * Lists quiz result subsections. Each row shows a title, the total question count, the
 * correct-answer count and a percentage, taken as they are from the result objects. The adapter
 * reads the list it was given by reference and inflates item_quizresult_subsection for each row.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetResultResp;

import java.util.List;

public class ResultSubsectionAdapter extends RecyclerView.Adapter<ResultSubsectionAdapter.ResultSubsectionViewHolder> {

    public List<GetResultResp.Result> results;



    public ResultSubsectionAdapter(List<GetResultResp.Result> results) {
        this.results = results;

    }
    @Override
    public ResultSubsectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_quizresult_subsection, parent, false);
        return new ResultSubsectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultSubsectionViewHolder holder, final int position) {

        // Values are passed straight to setText, with no labels or formatting added here.
        holder.titleText.setText(results.get(position).getTitle());
        holder.totalQuestionsText.setText(results.get(position).getTotal_questions());
        holder.correctAnswersText.setText(results.get(position).getCurrect_ans());
        holder.percentText.setText(results.get(position).getPercentage());
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind ever runs against it.
        return results == null ? 0 : results.size();
    }


    public class ResultSubsectionViewHolder extends RecyclerView.ViewHolder {

        public TextView titleText;


        public TextView totalQuestionsText;
        public TextView correctAnswersText;
        public TextView percentText;


        public ResultSubsectionViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.txtTitle);


            totalQuestionsText = (TextView) itemView.findViewById(R.id.txtTotalQuestions);
            correctAnswersText = (TextView) itemView.findViewById(R.id.txtCorrectAns);
            percentText = (TextView) itemView.findViewById(R.id.txtPercent);
        }
    }
}
