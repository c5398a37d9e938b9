package com.altarel.geist.domain;

import static com.altarel.geist.TestData.SEQUENCE;
import static com.altarel.geist.TestData.SEQUENCE_CHECKSUM_0;
import static org.junit.Assert.assertEquals;

import com.altarel.geist.app.device.Device;
import com.altarel.geist.domain.breaker.Breaker;
import com.altarel.geist.domain.circuit.Circuit;
import com.altarel.geist.domain.decoder.DecodeService;
import com.altarel.geist.domain.decoder.exception.IncorrectDataSequenceException;
import com.altarel.geist.domain.set.Set;
import com.altarel.geist.domain.set.exception.IncorrectSetConfigException;

import org.junit.Test;

public class DecodeServiceTest {

    @Test
    public void decodesDeviceIpCircuitsAndBreakers() throws Exception {
        Set set = DecodeService.decode(SEQUENCE, Device.class);

        assertEquals("AB12345678", set.getDevice().getId());
        assertEquals("192.168.000.001", set.getIp().getValue());
        assertEquals("0113", set.getFrameDef().getFrameDefinitionSequence());
        assertEquals(2, set.getCircuitList().size());
        assertCircuit(set.getCircuitList().get(0), 230, 12, 275, 288, 100);
        assertCircuit(set.getCircuitList().get(1), 229, 20, 512, 528, 200);
        assertEquals(2, set.getBreakerList().size());
        Breaker second = set.getBreakerList().get(1);
        assertEquals(2, second.getBreakerIndex());
        assertEquals(100, second.getAmps());
    }

    @Test
    public void checksumStartingWithZeroIsAccepted() throws Exception {
        Set set = DecodeService.decode(SEQUENCE_CHECKSUM_0, Device.class);

        assertEquals("09A4", set.getXor());
        assertEquals(432, set.getCircuitList().get(0).getWatts());
    }

    @Test(expected = IncorrectDataSequenceException.class)
    public void wrongChecksumIsRejected() throws Exception {
        DecodeService.decode(SEQUENCE.substring(0, SEQUENCE.length() - 1) + "5", Device.class);
    }

    @Test(expected = IncorrectSetConfigException.class)
    public void tooShortSequenceIsRejected() throws Exception {
        DecodeService.decode(SEQUENCE.substring(0, 48), Device.class);
    }

    private static void assertCircuit(Circuit circuit, int volts, int amps, int watts, int va, int kWh) {
        assertEquals(volts, circuit.getVolts());
        assertEquals(amps, circuit.getAmps());
        assertEquals(watts, circuit.getWatts());
        assertEquals(va, circuit.getVa());
        assertEquals(kWh, circuit.getkWh());
    }
}
