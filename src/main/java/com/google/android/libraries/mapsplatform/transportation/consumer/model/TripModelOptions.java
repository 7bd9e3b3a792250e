package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import unnamed.Checks;

/** Holds options to request a trip. */
public abstract class TripModelOptions {
  /** Default value for the trip update refresh interval in milliseconds. */
  public static final long DEFAULT_REFRESH_INTERVAL_MILLIS = 1000;

  /** The trip update polling interval in milliseconds. */
  public abstract long getRefreshIntervalMillis();


  /** Returns a builder of this object. */
  public static Builder builder() {
    TripModelOptionsBuilder builder =
        new TripModelOptionsBuilder();
    // refresh interval must at least be DEFAULT_REFRESH_INTERVAL_MILLIS.
    builder.setRefreshIntervalMillis(
            DEFAULT_REFRESH_INTERVAL_MILLIS);
    return builder;
  }

  public abstract Builder toBuilder();

  /** Builder for {@link TripModelOptions}. */
  public abstract static class Builder {

    Builder() {}

    /**
     * Sets the refresh (or polling) interval in milliseconds. Note that values under
     * DEFAULT_REFRESH_INTERVAL_MILLIS, which is 1 second, are rejected by {@link #build()}.
     */
    public abstract Builder setRefreshIntervalMillis(long refreshIntervalMillis);

    /** Builds a {@link TripModelOptions} and validates the refresh interval. */
    public TripModelOptions build() {
      // Same 1000 ms floor as ConsumerTripOptions, but kept as a separate constant. Changing one
      // does not change the other.
      TripModelOptions tripModelOptions = buildOptions();
      // Lower bound only. 999 is rejected, 1000 passes, and values set through toBuilder are
      // checked again.
      Checks.checkArgument(
          tripModelOptions.getRefreshIntervalMillis() >= DEFAULT_REFRESH_INTERVAL_MILLIS,
          "Refresh interval value must be equal to or greater than "
              + DEFAULT_REFRESH_INTERVAL_MILLIS
              + "ms");
      return tripModelOptions;
    }

    abstract TripModelOptions buildOptions();
  }
}
