/*
 * Assembles a Set from a raw sequence plus parts parsed elsewhere: the first four characters
 * become the frame sync, the next four the frame definition code, and the last four the xor field.
 */
package com.altarel.geist.domain.set;

import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.device.DeviceInterface;

import java.util.List;

public class SetFactory {
    public static Set create(String dataSequence, IP ip, DeviceInterface device, List<Circuit> circuitList, List<Breaker> breakerList) {
        // The sequence needs at least eight characters, or substring throws; the device and both
        // lists pass through unchanged.
        return new Set(
                dataSequence.substring(0, 4),
                new FrameDefinition(dataSequence.substring(4, 8)),
                dataSequence.substring(dataSequence.length() - 4, dataSequence.length()),
                ip,
                device,
                circuitList,
                breakerList);
    }
}
