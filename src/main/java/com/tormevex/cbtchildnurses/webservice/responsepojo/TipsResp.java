/*
 * Gson-mapped reply with a status flag and a list of tips, each only a message string; unlike the
 * other replies there is no top-level message.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

import java.util.List;

/**
 * Reply to tips_list.
 */
public class TipsResp {
    private boolean status;
    private List<Result> result;

    public boolean getStatus() {
        return status;
    }

    public List<Result> getResult() {
        return result;
    }

    public static class Result {
        private String message;

        public String getMessage() {
            return message;
        }
    }
}
