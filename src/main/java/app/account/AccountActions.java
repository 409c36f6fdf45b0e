package app.account;

/** "action" values of the account-service request. */
public final class AccountActions {

    /** Asks for the accounts of the target jids (the server's account-info action). */
    public static final int QUERY = 2;

    private AccountActions() {
    }
}
