/*
 * Empty class with no fields, methods or supertype beyond Object.
 */
package app.chat.model2;

public class ChatPlaceholder {
}
