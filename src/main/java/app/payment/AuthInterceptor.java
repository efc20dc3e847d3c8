/*
 * Adds a JSON Content-Type and the BasicAuth Authorization value to every outgoing OkHttp request,
 * keeping its method and body, then passes it down the chain.
 */
package app.payment;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class AuthInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        // header() replaces any same-named header the caller already set, so both values below
        // override it.
        Request original = chain.request();

        // Customize the request
        Request.Builder builder = original.newBuilder()
                .header("Content-Type", "application/json")
                .header("Authorization", BasicAuth.authHeader);

        Request request = builder.method(original.method(), original.body())
                .build();

        Response response = chain.proceed(request);

        return response;
    }
}
