package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * A taxi type from the settings ("taxitypes" / "cartypes"): image kind, id, name, booking fees (normal
 * and AJ), whether MasterPass is offered, and its flat-fare type code.
 */
public class CarType implements Serializable {

    private final int imageType;
    private final String id;
    private final String carTypeName;
    private final String fare;
    private final String fareAJ;
    private final String masterpass;
    private final String code;

    public CarType(int imageType, String id, String carTypeName, String fare, String fareAJ,
            String masterpass, String code) {
        this.imageType = imageType;
        this.id = id;
        this.carTypeName = carTypeName;
        this.fare = fare;
        this.fareAJ = fareAJ;
        this.masterpass = masterpass;
        this.code = code;
    }

    public int getImageType() {
        return imageType;
    }

    public String getId() {
        return id;
    }

    public String getCarTypeName() {
        return carTypeName;
    }

    /** The booking fee, "NA" when none is charged. */
    public String getFare() {
        return fare;
    }

    public String getFareAJ() {
        return fareAJ;
    }

    public String getMasterpass() {
        return masterpass;
    }

    /** The flat-fare type code ("flatfareType"). */
    public String getCode() {
        return code;
    }
}
