/*
 * An empty class that declares no members.
 */
package app.call;

public class CallUtils {}
