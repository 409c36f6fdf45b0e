/*
 * Marker type for activity data that supplies a gift id, adding no members.
 */
package app.activity.config;

public interface ActivityData extends GiftIdProvider {

}
