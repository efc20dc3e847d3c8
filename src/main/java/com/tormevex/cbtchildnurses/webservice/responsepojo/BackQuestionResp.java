package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to mark_flag: the question of the given answer row (the same fields as GetQuestionResp).
 */
public class BackQuestionResp extends GetQuestionResp {
}
