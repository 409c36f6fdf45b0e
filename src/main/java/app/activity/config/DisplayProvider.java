/*
 * Reports whether something is displayed and supplies main-entry info to display.
 */
package app.activity.config;

import app.activity.entry.MainEntryInfo;

public interface DisplayProvider {

    boolean isDisplayed();

    MainEntryInfo getDisplayInfo();
}
