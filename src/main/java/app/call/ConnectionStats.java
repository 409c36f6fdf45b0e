package app.call;

/**
 * A sample of a call's connection statistics, as the RTC session reports it to a call (Call reads none of it).
 */
public class ConnectionStats {
}
