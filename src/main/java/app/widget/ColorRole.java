package app.widget;

/**
 * Color roles used when theming widgets.
 */
public enum ColorRole {
    /**
     * Each role needs a color in both WidgetThemer color maps.
     */
    PRIMARY_TEXT,
    SECONDARY_TEXT,
    PRIMARY_BG,
    SECONDARY_BG,
    DIVIDER,
    INPUT_DISABLED,
    INPUT
}
