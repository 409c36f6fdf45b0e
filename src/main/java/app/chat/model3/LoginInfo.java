/*
 * Login request: the provider type, a display name, and an identifier with its credential.
 */
package app.chat.model3;

public class LoginInfo {

    public enum LoginType {
        Username,
        Facebook,
        Twitter,
        Google,
        Anonymous,
        Register,
        Custom
    }

    public LoginType loginType;
    public String displayName;
    public String identifier;
    public String credential;
}
