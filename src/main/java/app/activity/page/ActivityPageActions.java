/*
 * Targets for the JavaScript bridge's page requests; onLogEvent follows each logged analytics
 * event.
 */
package app.activity.page;

public interface ActivityPageActions {

    void enterEventDetails(String detailUrl);

    void jumpPersonDetail(String jid);

    void jumpOnlineUser();

    void jumpMain();

    void closePager();

    void onLoadError();

    void onLogEvent();
}
