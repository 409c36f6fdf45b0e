package com.galtavik.happy.utility;

/**
 * Marker for model classes whose fields are read by name (JSON mapping), so a shrinker must keep them.
 */
public interface EscapeProguard {
}
