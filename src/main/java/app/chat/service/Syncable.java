/*
 * Empty marker interface; implementing it requires no methods and adds nothing.
 */
package app.chat.service;

public interface Syncable {
}
