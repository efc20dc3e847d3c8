package com.tormevex.cbtchildnurses.webservice.responsepojo;

/**
 * Reply to sign_up: the new user record (the same fields as LoginResp).
 */
public class RegisterResp extends LoginResp {
}
