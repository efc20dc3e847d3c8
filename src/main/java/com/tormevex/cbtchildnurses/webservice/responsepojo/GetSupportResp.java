/*
 * Read-only reply with a status, a message and a list of Result entries. Each entry holds an id, a
 * subject, its message text and created_date, which @SerializedName maps to createdDate.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply to get_educator_messages.
 */
public class GetSupportResp {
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
        private String id;
        private String subject;
        /**
         * This message belongs to one entry and is separate from the top-level message of the
         * reply.
         */
        private String message;
        @SerializedName("created_date")
        private String createdDate;

        public String getId() {
            return id;
        }

        public String getSubject() {
            return subject;
        }

        public String getMessage() {
            return message;
        }

        public String getCreatedDate() {
            return createdDate;
        }
    }
}
