/*
 * Empty marker interface; implementers need not provide any methods at all.
 */
package app.chat.service;

public interface Notifiable {
}
