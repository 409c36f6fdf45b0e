/*
 * Empty marker interface with no methods for an implementer to provide.
 */
package app.chat.service;

public interface Listener {
}
