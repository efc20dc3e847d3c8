/*
 * Gson-mapped reply with a status flag, a message and a list of support replies, each carrying its
 * own status string, message and creation date apart from the outer pair.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to get_support_replies; a reply's status is "0" or "1".
 */
public class SupportReplyResp {
    private boolean status;
    private String message;
    private List<Result> result;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String status;
        private String message;
        /**
         * The JSON key "created_date" fills createdDate, which stays an unparsed string.
         */
        @SerializedName("created_date")
        private String createdDate;

        public String getStatus() {
            return status;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
