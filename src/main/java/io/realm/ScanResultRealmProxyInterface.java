/*
 * Declares Realm-style accessors for a scan result's data sequence string, its creation date and
 * its linked Device, each as a getter and setter pair.
 */
package io.realm;

import com.altarel.geist.app.device.Device;

import java.util.Date;

public interface ScanResultRealmProxyInterface {
    public String realmGet$dataSequence();
    public void realmSet$dataSequence(String value);
    public Date realmGet$createdAt();
    public void realmSet$createdAt(Date value);
    public Device realmGet$device();
    public void realmSet$device(Device value);
}
