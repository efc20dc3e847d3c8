package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to submit_support_reply: status and message, as ForgotPassResp.
 */
public class SubmitReplyResp extends ForgotPassResp {
}
