package app.payment;

import i.E;
import i.J;
import i.y;

/**
 * Adds a JSON content type and the BasicAuth header to every request that passes through.
 */
public final class AuthInterceptor implements y {

    @Override
    public J a(y.a_2 chain) {

        // Relies on the chain always being an i.a.c.h_2; any other chain type throws
        // ClassCastException.
        i.a.c.h_2 realChain = (i.a.c.h_2) chain;
        E original = realChain.f;

        // Customize the request
        E.a_2 builder = original.c()
                .a("Content-Type", "application/json")
                .a("Authorization", BasicAuth.authHeader);

        E request = builder.a(original.c, original.e)
                .a();

        // The rebuilt request, not the original, is sent on.
        J response = realChain.a(request);

        return response;
    }
}
