package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import unnamed.Checks;

/**
 * Holds options to listen to TripUpdate events.
 * @deprecated Use {@link TripModelOptions} instead
 */
@Deprecated
public abstract class ConsumerTripOptions {
  /** Default value for the trip update refresh interval in milliseconds. */
  public static final long DEFAULT_REFRESH_INTERVAL_MILLIS = 1000;

  /** Returns the trip update polling interval in milliseconds. */
  public abstract long getRefreshIntervalMillis();

  /** Returns a builder of this object. */
  public static ConsumerTripOptions.Builder builder() {
    ConsumerTripOptionsBuilder builder =
        new ConsumerTripOptionsBuilder();
    // The default equals the minimum, so a builder that is left untouched passes build().
    builder.setRefreshIntervalMillis(DEFAULT_REFRESH_INTERVAL_MILLIS);
    return builder;
  }

  /**
   * A copy made with toBuilder is validated again when it is built.
   */
  public abstract ConsumerTripOptions.Builder toBuilder();

  /** Builder for {@link ConsumerTripOptions}. */
  public abstract static class Builder {
    Builder() {}
    /**
     * Sets the refresh (or polling) interval in milliseconds. Note that values under
     * DEFAULT_REFRESH_INTERVAL_MILLIS, which is 1 second, are rejected by {@link #build()}.
     */
    public abstract ConsumerTripOptions.Builder setRefreshIntervalMillis(long refreshIntervalMillis);

    /** Builds a {@link ConsumerTripOptions} and validates the refresh interval. */
    public ConsumerTripOptions build() {
      ConsumerTripOptions consumerTripOptions = buildOptions();
      // Lower bound only. 999 is rejected, 1000 is accepted, and there is no upper limit.
      Checks.checkArgument(
          consumerTripOptions.getRefreshIntervalMillis() >= DEFAULT_REFRESH_INTERVAL_MILLIS,
          "Refresh interval value must be equal to or greater than "
              + DEFAULT_REFRESH_INTERVAL_MILLIS
              + "ms");
      return consumerTripOptions;
    }

    abstract ConsumerTripOptions buildOptions();
  }

}
