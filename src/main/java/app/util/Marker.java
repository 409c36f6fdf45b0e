/*
 * Empty class; BinderWaiter's constructor takes an instance of it.
 */
package app.util;

public class Marker {}
