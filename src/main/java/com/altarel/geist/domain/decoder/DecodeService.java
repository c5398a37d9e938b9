/*
 * Validates and decodes one hex data sequence into a Set. First SetConfig reads the counts. Then
 * an XOR checksum over the body is compared with the last four characters. After that the device
 * id, the circuits, the breakers and the IP are cut from fixed offsets, and SetFactory combines
 * them. Each part is built by its own factory, and those factories throw domain exceptions on bad
 * lengths or bad hex.
 */
package com.altarel.geist.domain.decoder;

import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.breaker.BreakerFactory;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.circuit.CircuitFactory;
import com.altarel.geist.domain.decoder.exception.IncorrectDataSequenceException;
import com.altarel.geist.domain.device.DeviceFactory;
import com.altarel.geist.domain.device.DeviceInterface;
import com.altarel.geist.domain.set.IP;
import com.altarel.geist.domain.set.IPFactory;
import com.altarel.geist.domain.set.Set;
import com.altarel.geist.domain.set.SetConfig;
import com.altarel.geist.domain.set.SetConfigFactory;
import com.altarel.geist.domain.set.SetFactory;
import com.altarel.geist.domain.xorCalculator.XorCalculator;

import java.util.ArrayList;

public class DecodeService {

    /**
     * The given device class must be instantiable through a no-arg constructor, because
     * DeviceFactory creates it reflectively; reflection failures propagate as the declared checked
     * exceptions.
     */
    public static Set decode(String dataSequence, Class<? extends DeviceInterface> deviceImplementationClass) throws IllegalAccessException, InstantiationException {

        // This runs before the checksum check, so a malformed config fails before any checksum
        // mismatch is reported.
        SetConfig setConfig = SetConfigFactory.create(dataSequence);

        // The first four and last four characters are left out of the XOR. A sequence shorter than
        // eight characters throws StringIndexOutOfBoundsException here.
        String xor = XorCalculator.calculateXor(dataSequence.substring(4, dataSequence.length() - 4));
        // Only the checksum is uppercased, so the comparison below depends on the case that
        // XorCalculator produces.
        String checksum = dataSequence.substring(dataSequence.length() - 4, dataSequence.length())
                .toUpperCase();

        if (!xor.equals(checksum)) {
            throw new IncorrectDataSequenceException();
        }

        // The device slice covers characters 8 to 19, which is twelve characters.
        DeviceInterface device = DeviceFactory.decodeAndCreate(deviceImplementationClass, dataSequence.substring(8, DeviceFactory.DEVICE_SEQUENCE_LENGTH + 8));

        ArrayList<Circuit> circuitArrayList = new ArrayList<>();
        for (int circuitIndex = 0; circuitIndex < setConfig.getCircuitsCount(); circuitIndex++) {
            // Circuit i starts at 28 + 19·i; for example, circuit 1 covers characters 47 to 65.
            circuitArrayList.add(CircuitFactory.create(dataSequence.substring(Circuit.CIRCUIT_SEQUENCE_LENGTH * circuitIndex + 28, Circuit.CIRCUIT_SEQUENCE_LENGTH * circuitIndex + 28 + Circuit.CIRCUIT_SEQUENCE_LENGTH)));
        }

        ArrayList<Breaker> breakerArrayList = new ArrayList<>();
        for (int breakerIndex = 0; breakerIndex < setConfig.getBreakersCount(); breakerIndex++) {
            // Breakers follow the last circuit. With two circuits the first breaker starts at 28 +
            // 38 = 66, and each further breaker is BREAKER_SEQUENCE_LENGTH characters later.
            breakerArrayList.add(BreakerFactory.create(dataSequence.substring(setConfig.getCircuitsCount() * Circuit.CIRCUIT_SEQUENCE_LENGTH + 28 + Breaker.BREAKER_SEQUENCE_LENGTH * breakerIndex, setConfig.getCircuitsCount() * Circuit.CIRCUIT_SEQUENCE_LENGTH + 28 + Breaker.BREAKER_SEQUENCE_LENGTH * breakerIndex + Breaker.BREAKER_SEQUENCE_LENGTH)));
        }

        // The IP field sits between the device id and the first circuit, at characters 20 to 27.
        IP ip = IPFactory.create(dataSequence.substring(20, 28));

        // The raw sequence is passed on together with the decoded parts.
        return SetFactory.create(dataSequence, ip, device, circuitArrayList, breakerArrayList);
    }

}
