/*
 * The root model; themeApps stays null when the JSON has no such key.
 */
package com.valtelin.client.cartoon.profile.gson;

/**
 * The theme apps JSON: {"themeApps": [...]}.
 */
public final class ThemeAppsConfig {
    public ThemeApp[] themeApps;

    public ThemeApp[] getThemeApps() {
        return themeApps;
    }
}
