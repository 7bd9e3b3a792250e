package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * A flat-fare quote: the flat fare, its product id, the estimated metered fare range (low, high) and
 * the time the fare was calculated.
 */
public class FlatFareInfo implements Serializable {

    private final double flatFare;
    private final String productId;
    private final double minFare;
    private final double maxFare;
    private final String fareCalculationTime;

    public FlatFareInfo(double flatFare, String productId, double minFare, double maxFare,
            String fareCalculationTime) {
        this.flatFare = flatFare;
        this.productId = productId;
        this.minFare = minFare;
        this.maxFare = maxFare;
        this.fareCalculationTime = fareCalculationTime;
    }

    public double getFlatFare() {
        return flatFare;
    }

    public String getProductId() {
        return productId;
    }

    public double getMinFare() {
        return minFare;
    }

    public double getMaxFare() {
        return maxFare;
    }

    public String getFareCalculationTime() {
        return fareCalculationTime;
    }
}
