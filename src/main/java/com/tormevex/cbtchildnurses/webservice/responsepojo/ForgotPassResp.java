/*
 * Read-only holder shared by several callbacks and extended by EndQuizResp. status is false unless
 * the parsed reply sets it.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Status and message reply of the simple calls.
 */
public class ForgotPassResp {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
