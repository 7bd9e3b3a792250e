package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import com.google.android.gms.maps.model.LatLng;

/**
 * A terminal location. Contains additional information so the provider can notify the users (e.g:
 * Meet at gate 22 in terminal A).
 */
public abstract class TerminalLocation extends Location {

  public abstract String getTerminalPointId();

  public abstract String getAccessPointId();

  public abstract String getDescription();

  public abstract String getLabel();


  /** Creates builder for {@link TerminalLocation} object. */
  public static TerminalLocation.Builder builder(LatLng latLng) {
    TerminalLocationBuilder builder =
            new TerminalLocationBuilder();
    // Only the position is preset. The ids, description and label are left for their setters.
    builder.setLatLng(latLng);
    return builder;
  }

  /** Creates the object given a {@link LatLng}. */
  public static TerminalLocation create(LatLng latlng) {
    // No setter other than the position is called, so only the position is given here.
    return builder(latlng).build();
  }

  /** Builder for {@link TerminalLocation}. */
  public abstract static class Builder {

    /**
     * The package-private constructor keeps subclasses inside this package.
     */
    Builder() {}

    /**
     * Sets the {@link LatLng}.
     *
     * @param latLng the {@link LatLng}
     * @return the builder
     */
    public abstract Builder setLatLng(LatLng latLng);

    /**
     * Sets the ID of terminal point of this location.
     *
     * @param terminalPointId the ID of terminal point of the location
     * @return the builder
     */
    public abstract Builder setTerminalPointId(String terminalPointId);

    /**
     * Sets the ID of accesspoint of this location.
     *
     * @param accessPointId the ID of accesspoint of the location
     * @return the builder
     */
    public abstract Builder setAccessPointId(String accessPointId);

    /**
     * Sets the description of this location.
     *
     * @param description the description of the location
     * @return the builder
     */
    public abstract Builder setDescription(String description);

    /**
     * Sets the label of this location.
     *
     * @param label the label of the location
     * @return the builder
     */
    public abstract Builder setLabel(String label);

    /** Builds the {@link TerminalLocation}. */
    public TerminalLocation build() {
      // No validation is done. Any combination of fields builds.
      return buildTerminalLocation();
    }

    abstract TerminalLocation buildTerminalLocation();
  }

  /** Returns a builder of this object. */
  public abstract TerminalLocation.Builder toBuilder();
}
