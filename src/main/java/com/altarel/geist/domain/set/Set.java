/*
 * Holds one parsed frame: its sync field, frame definition, trailing xor field, IP, device, and
 * circuit and breaker lists. SetFactory builds instances by slicing the sync and xor fields from
 * the raw sequence. The constructor stores every argument as given, without checks, and the
 * getters return the same references.
 */
package com.altarel.geist.domain.set;

import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.device.DeviceInterface;

import java.util.List;

public class Set {
    private String frameSync;
    private FrameDefinition frameDef;
    /**
     * The last four characters of the raw sequence, as SetFactory slices them.
     */
    private String xor;
    private IP ip;
    private DeviceInterface device;
    /**
     * Both lists are kept by reference, so later changes the caller makes to them show through
     * getCircuitList and getBreakerList.
     */
    private List<Circuit> circuitList;
    private List<Breaker> breakerList;

    public Set(String frameSync, FrameDefinition frameDef, String xor, IP ip, DeviceInterface device, List<Circuit> circuitList, List<Breaker> breakerList) {
        this.frameSync = frameSync;
        this.frameDef = frameDef;
        this.xor = xor;
        this.ip = ip;
        this.device = device;
        this.circuitList = circuitList;
        this.breakerList = breakerList;
    }

    public String getFrameSync() {
        return frameSync;
    }

    public FrameDefinition getFrameDef() {
        return frameDef;
    }

    public String getXor() {
        return xor;
    }

    public IP getIp() {
        return ip;
    }

    public DeviceInterface getDevice() {
        return device;
    }

    public List<Circuit> getCircuitList() {
        return circuitList;
    }

    public List<Breaker> getBreakerList() {
        return breakerList;
    }
}
