package app.payment;

/**
 * TransactionCallback reads only success.
 */
public class TransactionResponse {
    
    @d.d.c.a.c_2("Success")
    public boolean success;
}
