/*
 * Unchecked exception type that adds nothing to RuntimeException.
 */
package app.image.loader;

public class DecodeException extends RuntimeException {
}
