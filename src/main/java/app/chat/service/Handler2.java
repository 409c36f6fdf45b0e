/*
 * Empty marker interface; a class implementing it needs no extra methods.
 */
package app.chat.service;

public interface Handler2 {
}
