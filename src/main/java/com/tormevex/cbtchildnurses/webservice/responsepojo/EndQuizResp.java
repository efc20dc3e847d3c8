package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to end_test: status and message, as ForgotPassResp.
 */
public class EndQuizResp extends ForgotPassResp {
}
