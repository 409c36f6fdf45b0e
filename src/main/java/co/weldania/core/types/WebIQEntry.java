package co.weldania.core.types;

/**
 * An entry of a WebIQ result list; the result only carries it.
 */
public class WebIQEntry {
}
