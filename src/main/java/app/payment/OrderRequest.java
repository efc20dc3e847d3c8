package app.payment;

import java.util.ArrayList;

/**
 * Request body that PaymentApi.createOrder sends.
 */
public class OrderRequest {

    public OrderRequest(final Double Amount, final String Email, final ArrayList<String> Tags) {
    }

}
