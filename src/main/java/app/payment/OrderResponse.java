/*
 * Order-creation reply. Gson fills orderCode from the JSON key OrderCode.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

public class OrderResponse {

    @SerializedName("OrderCode")
    public String orderCode;
}
