/*
 * Storage contract for devices. The read methods declare reflection exceptions because
 * implementations may instantiate device classes when loading them.
 */
package com.altarel.geist.domain.device;

import java.util.List;

public interface DevicesRepository {

    void save(DeviceInterface device);

    void delete(DeviceInterface device);

    List<DeviceInterface> getAll() throws InstantiationException, IllegalAccessException;

    /**
     * What is returned when no device has the given id is left to the implementation.
     */
    DeviceInterface getOneById(String id) throws InstantiationException, IllegalAccessException;

}
