package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to submit_support_reply.
 */
public class SubmitReplyResp {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
