/*
 * Declares an empty class with no fields, methods or supertype but Object.
 */
package app.media.model;

public class EmptyMarker {
}
