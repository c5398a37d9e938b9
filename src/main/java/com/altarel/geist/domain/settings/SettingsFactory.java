/*
 * Creates a settings object of the given class through its no-argument constructor, then sets its
 * id and exposure; reflection failures reach the caller.
 */
package com.altarel.geist.domain.settings;

public class SettingsFactory {
    public static SettingsInterface create(Class<? extends SettingsInterface> settingsInterface, String id, int exposure) throws IllegalAccessException, InstantiationException {
        SettingsInterface settings = settingsInterface.newInstance();
        settings.setId(id);
        settings.setExposure(exposure);
        return settings;
    }
}
