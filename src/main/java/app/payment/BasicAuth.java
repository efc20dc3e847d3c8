/*
 * Builds the Basic Authorization header once, when the class loads: username and password joined
 * by a colon, encoded as UTF-8, then Base64.
 */
package app.payment;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class BasicAuth {

    public static final String authHeader;

    static {
        String username = "YOUR_MERCHANT_ID";
        String password = "YOUR_API_KEY";

        String auth = username + ":" + password;
        byte[] data = new byte[0];
        try {
            data = auth.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // NO_WRAP keeps the encoded value on one line, as a header needs.
        String base64 = Base64.encodeToString(data, Base64.NO_WRAP);

        authHeader = "Basic " + base64;
    }
}
