/*
 * Marker type handed to auto-action handlers; it declares no methods.
 */
package app.chat.autoreply;

public interface AutoActionHost {
}
