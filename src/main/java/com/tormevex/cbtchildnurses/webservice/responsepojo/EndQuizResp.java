package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to end_test.
 */
public class EndQuizResp {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
