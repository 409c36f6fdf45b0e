package com.galtavik.happy.utility;

/**
 * Its class object is the lock for LocaleSetter's singleton creation.
 */
public class TimeTicker {
}
