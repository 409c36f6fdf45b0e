/*
 * An empty class whose only trait is implementing Cloneable, so Object.clone works on it.
 */
package app.media.model;

public class CloneableHolder implements Cloneable {
}
