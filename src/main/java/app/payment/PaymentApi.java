package app.payment;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Both paths are relative to ApiClient.paymentUrl(); {t} is filled from getTransaction's argument.
 */
public interface PaymentApi {

    @POST("api/orders")
    Call<OrderResponse> createOrder(@Body OrderRequest request);

    @GET("api/transactions/{t}")
    Call<TransactionResponse> getTransaction(@Path("t") String t);
}
