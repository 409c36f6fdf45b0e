/*
 * Supplies a gift id. ActivityStatus returns the one copied from its response.
 */
package app.activity.config;

public interface GiftIdProvider {

    String getGiftId();
}
