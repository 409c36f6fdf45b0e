package co.weldania.core.types;

/**
 * An item of a WebIQ result list; the result only carries it.
 */
public class WebIQItem {
}
