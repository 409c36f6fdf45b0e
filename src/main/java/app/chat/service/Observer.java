/*
 * Empty marker interface with no members, unrelated to RxJava's Observer type.
 */
package app.chat.service;

public interface Observer {
}
