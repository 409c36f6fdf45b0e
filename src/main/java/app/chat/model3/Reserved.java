/*
 * Empty type with no members, emitted by FileService's byte-array upload.
 */
package app.chat.model3;

public class Reserved {
}
