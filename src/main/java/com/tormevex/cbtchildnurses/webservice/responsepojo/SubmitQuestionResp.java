package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to save_response: the next question (the same fields as GetQuestionResp).
 */
public class SubmitQuestionResp extends GetQuestionResp {
}
