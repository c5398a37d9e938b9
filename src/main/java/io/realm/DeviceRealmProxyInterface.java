/*
 * Declares the Realm-style accessor pair for reading and writing a string id.
 */
package io.realm;

public interface DeviceRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
}
