/*
 * Reply holder with a status and a list of flagged question rows. status stays a String, so
 * callers compare text rather than read a boolean.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import java.util.List;

/**
 * Reply to get_flags and delete_flag; status arrives as the text "true"/"false".
 */
public class FlagListResp {
    private String status;
    private List<Result> result;

    public String getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    /**
     * One flagged row: the last_ans_id key, the question text and its four answers, all read-only
     * Strings.
     */
    public static class Result {
        private String last_ans_id;
        private String question;
        private String ans1;
        private String ans2;
        private String ans3;
        private String ans4;

        public String getLast_ans_id() {
            return last_ans_id;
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
    }
}
