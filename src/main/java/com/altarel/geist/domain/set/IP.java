/*
 * Wraps a formatted address string; IPFactory checks input length against IP_SEQUENCE_LENGHT.
 */
package com.altarel.geist.domain.set;

public class IP {
    public static int IP_SEQUENCE_LENGHT = 8;
    private String ip;

    public IP(String ip) {
        this.ip = ip;
    }

    public String getValue() {
        return ip;
    }


}
