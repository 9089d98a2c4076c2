/*
 * Enumerates warning kinds as constants, from NONE to HIGH_TEMPERATURES.
 */
package app.forecast;

public enum WarningType {
    NONE,
    YELLOW,
    ORANGE,
    RED,
    GRASS_FIRE,
    FOREST_FIRE,
    HIGH_TEMPERATURES
}
