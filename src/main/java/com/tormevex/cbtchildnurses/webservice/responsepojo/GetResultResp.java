/*
 * Result reply mapped by Gson: summary totals as Strings, a per-question list (Data_question) and
 * a per-section list (Result), all read-only. ShowResultCallback shows the summary strings and
 * builds one adapter from each list when that list is non-empty.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to show_result.
 */
public class GetResultResp {
    /**
     * A false status makes ShowResultCallback only close its dialog.
     */
    private boolean status;
    @SerializedName("total_questions")
    private String totalQuestions;
    @SerializedName("total_currect")
    private String totalCurrect;
    private String title;
    private String total_percentage;
    private String overall_score;
    private String other_text;
    /**
     * A null or empty list makes ShowResultCallback keep the recycler's earlier adapter.
     */
    private List<Data_question> data_question;
    private List<Result> result;

    public boolean isStatus() {
        return status;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public String getTotalCurrect() {
        return totalCurrect;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_percentage() {
        return total_percentage;
    }

    public String getOverall_score() {
        return overall_score;
    }

    public String getOther_text() {
        return other_text;
    }

    public List<Data_question> getData_question() {
        return data_question;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One answered question: its text, four answers, ans, stringvalue and the selected answer as
     * sent, all Strings handed to ResultQuestionAdapter.
     */
    public static class Data_question {
        private String question;
        private String ans1;
        private String ans2;
        private String ans3;
        private String ans4;
        private String ans;
        private String stringvalue;
        @SerializedName("selected_ans")
        private String selectedAns;

        public String getQuestion() {
            return question;
        }

        public String getAns1() {
            return ans1;
        }

        public String getAns2() {
            return ans2;
        }

        public String getAns3() {
            return ans3;
        }

        public String getAns4() {
            return ans4;
        }

        public String getAns() {
            return ans;
        }

        public String getStringvalue() {
            return stringvalue;
        }

        public String getSelectedAns() {
            return selectedAns;
        }
    }

    /**
     * One section summary with a title, question count, correct count and percentage, all Strings,
     * passed as a list to ResultSubsectionAdapter.
     */
    public static class Result {
        private String title;
        private String total_questions;
        private String currect_ans;
        private String percentage;

        public String getTitle() {
            return title;
        }

        public String getTotal_questions() {
            return total_questions;
        }

        public String getCurrect_ans() {
            return currect_ans;
        }

        public String getPercentage() {
            return percentage;
        }
    }
}
