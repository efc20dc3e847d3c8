package app.payment;

import m.b.n_2;
import m.b.r;

/**
 * Both calls use absolute URLs; {t} is filled from getTransaction's argument.
 */
public interface PaymentApi {

    @n_2("https://www.vivapayments.com/api/orders")
    m.b_2<OrderResponse> createOrder(@m.b.a_2 OrderRequest request);

    @m.b.f_2("https://www.vivapayments.com/api/transactions/{t}")
    m.b_2<TransactionResponse> getTransaction(@r("t") String t);
}
