/*
 * Declares Realm-style getter and setter pairs for a settings record's string id and integer
 * exposure value.
 */
package io.realm;

public interface SettingsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public int realmGet$exposure();
    public void realmSet$exposure(int value);
}
