/*
 * Carries the values for a login: user id, password, login type, a token and a suffix.
 */
package app.dialog;

public class LoginRequest {

    public String userId;
    public String password;
    public int loginType;
    /**
     * Starts as an empty string rather than null.
     */
    public String pendingSuffix = "";
    /**
     * LoginResultConsumer compares a non-empty vcToken with the jid in the response.
     */
    public String vcToken;

    public LoginRequest() {
        // The no-argument form defaults loginType to 4.
        this.loginType = 4;
    }

    public LoginRequest(String userId, String password, int loginType, String vcToken) {
        this.userId = userId;
        this.password = password;
        this.loginType = loginType;
        this.vcToken = vcToken;
    }
}
