/*
 * Transaction-status reply. If the Success key is missing, success stays false.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

public class TransactionResponse {
    
    @SerializedName("Success")
    public boolean success;
}
