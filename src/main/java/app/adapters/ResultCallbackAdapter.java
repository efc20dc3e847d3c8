package app.adapters;

/**
 * Its a(...) does nothing with the error it receives. The constructor argument is not stored.
 */
public class ResultCallbackAdapter implements d.a.a.a.c_2 {
    public ResultCallbackAdapter(PromoAdapter2 promoAdapter2) {
    }

    @Override
    public void a(d.a.a.a.z error) {
    }
}
