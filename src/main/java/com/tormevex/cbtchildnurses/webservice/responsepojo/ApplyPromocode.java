/*
 * Holder with only a message field and its getter. Other reply fields are not read.
 */
package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to apply_promocode.
 */
public class ApplyPromocode {
    private String message;

    public String getMessage() {
        return message;
    }
}
