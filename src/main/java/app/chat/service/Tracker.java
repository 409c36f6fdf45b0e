/*
 * Empty marker interface; implementing it requires no methods and adds no behavior.
 */
package app.chat.service;

public interface Tracker {
}
