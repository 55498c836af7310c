/*
 * Pairs a plate number with its addresses. The getter hands back the same map object the
 * constructor received, keeping its insertion order, so a change made through either reference is
 * seen by both.
 */
package ru.pelraro.logic.plates.taxi;

import java.util.LinkedHashMap;

/**
 * What resolving a taxi plate gave: the plate and its addresses in order, each with whether the
 * server could resolve it.
 */
public class Result {

    private final String plateNumber;
    private final LinkedHashMap<String, Boolean> addresses;

    public Result(String plateNumber, LinkedHashMap<String, Boolean> addresses) {
        this.plateNumber = plateNumber;
        this.addresses = addresses;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public LinkedHashMap<String, Boolean> getAddresses() {
        return addresses;
    }
}
