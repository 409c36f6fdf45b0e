/*
 * Marker interface with no members; implementing it adds no methods.
 */
package app.chat.service;

public interface BaseApi {
}
