/*
 * Widget theme choice; below API 29, SearchResultsAdapter treats only DARK as dark.
 */
package app.http

/**
 * Widget theme as stored by WidgetSettingsStore.saveTheme (by name).
 */
enum class ThemeMode {
    LIGHT,
    DARK,
    SYSTEM
}
