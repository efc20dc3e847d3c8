/*
 * Shows quiz results question by question, each with its four options numbered 1) to 4). The
 * correct option from getAns turns green. The option the user chose, from getSelectedAns, turns
 * green when getStringvalue is "currect" and red otherwise. Answers are compared as the strings
 * "1" to "4".
 */
package app.adapters;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormevex.cbtchildnurses.R;
import com.tormevex.cbtchildnurses.webservice.responsepojo.GetResultResp;

import java.util.List;

public class ResultQuestionAdapter extends RecyclerView.Adapter<ResultQuestionAdapter.ResultQuestionViewHolder> {

    public Activity activity;
    public List<GetResultResp.Data_question> questions;
    public DisplayMetrics metrics;

    public ResultQuestionAdapter(Activity activity, List<GetResultResp.Data_question> questions) {
        this.activity = activity;
        this.questions = questions;

        // The metrics are read once from the activity's default display at construction.
        metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

    }
    @Override
    public ResultQuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.result_list, parent, false);
        return new ResultQuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ResultQuestionViewHolder holder, final int position) {

        // Prefixing "" shows a null question as the text "null".
        holder.questionText.setText(""+questions.get(position).getQuestion());
        holder.answerOneText.setText("1) "+questions.get(position).getAns1());
        holder.answerTwoText.setText("2) "+questions.get(position).getAns2());
        holder.answerThreeText.setText("3) "+questions.get(position).getAns3());
        holder.answerFourText.setText("4) "+questions.get(position).getAns4());

        // All four options are reset to black first because RecyclerView reuses holders; without
        // this, a recycled row would keep the green or red marks of the question it showed before.
        holder.answerOneText.setTextColor(activity.getResources().getColor(R.color.black));
        holder.answerTwoText.setTextColor(activity.getResources().getColor(R.color.black));
        holder.answerThreeText.setTextColor(activity.getResources().getColor(R.color.black));
        holder.answerFourText.setTextColor(activity.getResources().getColor(R.color.black));

        // getAns must not be null, or equals throws; a value outside "1" to "4" leaves every
        // option black at this step.
        if(questions.get(position).getAns().equals("1")){
            holder.answerOneText.setTextColor(activity.getResources().getColor(R.color.green));
        }
        else if (questions.get(position).getAns().equals("2")){
            holder.answerTwoText.setTextColor(activity.getResources().getColor(R.color.green));
        }
        else if (questions.get(position).getAns().equals("3")){
            holder.answerThreeText.setTextColor(activity.getResources().getColor(R.color.green));
        }
        else if (questions.get(position).getAns().equals("4")){
            holder.answerFourText.setTextColor(activity.getResources().getColor(R.color.green));
        }

        // This block runs after the correct-answer marking, so red here overrides green on the
        // same option. Example: getAns "2", selected "3", stringvalue not "currect" gives option 2
        // green and option 3 red. With getAns "2", selected "2" and stringvalue not "currect",
        // option 2 ends red.
        if(questions.get(position).getStringvalue().equals("currect")){
            if(questions.get(position).getSelectedAns().equals("1")){
                holder.answerOneText.setTextColor(activity.getResources().getColor(R.color.green));
            }
            else if (questions.get(position).getSelectedAns().equals("2")){
                holder.answerTwoText.setTextColor(activity.getResources().getColor(R.color.green));
            }
            else if (questions.get(position).getSelectedAns().equals("3")){
                holder.answerThreeText.setTextColor(activity.getResources().getColor(R.color.green));
            }
            else if (questions.get(position).getSelectedAns().equals("4")){
                holder.answerFourText.setTextColor(activity.getResources().getColor(R.color.green));
            }
        }else{
            if(questions.get(position).getSelectedAns().equals("1")){
                holder.answerOneText.setTextColor(activity.getResources().getColor(R.color.red));
            }
            else if (questions.get(position).getSelectedAns().equals("2")){
                holder.answerTwoText.setTextColor(activity.getResources().getColor(R.color.red));
            }
            else if (questions.get(position).getSelectedAns().equals("3")){
                holder.answerThreeText.setTextColor(activity.getResources().getColor(R.color.red));
            }
            else if (questions.get(position).getSelectedAns().equals("4")){
                holder.answerFourText.setTextColor(activity.getResources().getColor(R.color.red));
            }
        }

    }

    @Override
    public int getItemCount() {
        // questions must not be null; a null list throws here.
        return questions.size();
    }


    public class ResultQuestionViewHolder extends RecyclerView.ViewHolder {

        public TextView questionText;
        public TextView answerOneText;
        public TextView answerTwoText;
        public TextView answerThreeText;
        public TextView answerFourText;

        public ResultQuestionViewHolder(View itemView) {
            super(itemView);

            questionText = (TextView) itemView.findViewById(R.id.txtQuestion);
            answerOneText = (TextView) itemView.findViewById(R.id.txtAnswerOne);
            answerTwoText = (TextView) itemView.findViewById(R.id.txtAnswerTwo);
            answerThreeText = (TextView) itemView.findViewById(R.id.txtAnswerThree);
            answerFourText = (TextView) itemView.findViewById(R.id.txtAnswerFour);
        }
    }
}
