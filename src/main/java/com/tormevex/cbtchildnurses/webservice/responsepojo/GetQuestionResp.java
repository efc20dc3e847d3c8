/*
 * Read-only question reply mapped from JSON by Gson. @SerializedName binds snake_case keys to
 * camelCase fields, and unannotated fields use their own names as keys. All question, answer and
 * counter values are Strings, and only status and isLast are booleans. BackQuestionResp reuses
 * this shape unchanged.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to show_next_quiz: the question to show.
 */
public class GetQuestionResp {
    private boolean status;
    @SerializedName("quiz_id")
    private String quizId;
    @SerializedName("question_id")
    private String questionId;
    /**
     * currect has no annotation, so the JSON key must be "currect" exactly.
     */
    private String currect;
    @SerializedName("last_ans_id")
    private String lastAnsId;
    private String question;
    private String ans1;
    private String ans2;
    private String ans3;
    private String ans4;
    @SerializedName("quiz_title")
    private String quizTitle;
    @SerializedName("s_no")
    private String sNo;
    @SerializedName("total_count")
    private String totalCount;
    /**
     * The selected answer is kept as the raw String sent, with no conversion.
     */
    @SerializedName("selected_ans")
    private String selectedAns;
    /**
     * is_last is bound explicitly, because Gson would otherwise look for the key isLast.
     */
    @SerializedName("is_last")
    private boolean isLast;

    public boolean getStatus() {
        return status;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getCurrect() {
        return currect;
    }

    public String getLastAnsId() {
        return lastAnsId;
    }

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

    public String getQuizTitle() {
        return quizTitle;
    }

    public String getSNo() {
        return sNo;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public String getSelectedAns() {
        return selectedAns;
    }

    public boolean getIsLast() {
        return isLast;
    }
}
