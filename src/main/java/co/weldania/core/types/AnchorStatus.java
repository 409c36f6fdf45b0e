package co.weldania.core.types;

/**
 * An anchor's presence. The order counts: the first two keep the online heartbeat running, the third stops it.
 */
public enum AnchorStatus {
    online,
    busy,
    offline
}
