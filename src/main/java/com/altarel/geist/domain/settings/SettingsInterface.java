/*
 * Contract for settings objects that SettingsFactory fills with an id and exposure.
 */
package com.altarel.geist.domain.settings;

public interface SettingsInterface {
    String getId();

    void setId(String id);

    int getExposure();

    void setExposure(int exposure);
}
