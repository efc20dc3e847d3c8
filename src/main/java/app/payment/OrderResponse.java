package app.payment;

/**
 * Reply to createOrder; OrderCallback passes orderCode on to PaymentDialog.setReference.
 */
public class OrderResponse {

    @d.d.c.a.c_2("OrderCode")
    public String orderCode;
}
