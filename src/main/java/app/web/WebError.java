/*
 * Holds a WebView error code and description in final fields; toString joins them, so code 5 with
 * description x gives "errorCode:5; detail:x".
 */
package app.web;

public class WebError {

    public final int errorCode;
    public final String description;

    public WebError(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "errorCode:" + errorCode + "; detail:" + description;
    }
}
