/*
 * Contract for a device identified only by a string id, which DeviceFactory sets after creating it
 * reflectively.
 */
package com.altarel.geist.domain.device;

public interface DeviceInterface {

    String getId();

    void setId(String id);

}
