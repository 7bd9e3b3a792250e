package com.obsatix.comfort.Parser;

import java.io.Serializable;

/**
 * A trip purpose from the settings' "tripreasons" list (id and name), or "OTHERS" with the text the
 * passenger typed.
 */
public class TripReasonInfo implements Serializable {

    private String id;
    private String name;

    public TripReasonInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The text shown for the reason in a list. */
    public String getReason() {
        return name;
    }
}
