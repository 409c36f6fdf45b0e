/*
 * Empty marker interface; implementing it adds no methods or behavior.
 */
package app.chat.service;

public interface Loadable {
}
