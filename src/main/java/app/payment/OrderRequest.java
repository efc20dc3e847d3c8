/*
 * Request body for creating an order. Gson writes the three fields under the capitalized JSON keys
 * Amount, Email and Tags.
 */
package app.payment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderRequest {

    @SerializedName("Amount")
    public final Double amount;
    @SerializedName("Email")
    public final String email;
    @SerializedName("Tags")
    public final ArrayList<String> tags;

    public OrderRequest(final Double Amount, final String Email, final ArrayList<String> Tags) {
        this.amount = Amount;
        this.email = Email;
        this.tags = Tags;
    }

}
