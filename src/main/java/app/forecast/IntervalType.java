/*
 * Declares three interval kinds; their declaration order fixes each constant's ordinal.
 */
package app.forecast;

public enum IntervalType {
    SHORT_TERM,
    HOURLY_INTERVAL,
    DAILY_INTERVAL
}
