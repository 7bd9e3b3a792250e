package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import com.google.android.gms.internal.transportation_consumer.zzaqh;
import com.google.android.gms.internal.transportation_consumer.zzaqo;

/**
 * Represents a RPC error for trip status update. This contains information such as the status code
 * representing the RPC error and the time taken to make the trip update.
 */
public abstract class TripUpdateError {

  /** The default event duration. */
  public static final long DEFAULT_EVENT_DURATION = 0;

  public abstract zzaqh getStatusCode();

  public abstract String getMessage();

  public abstract long getDurationMillis();

  /** Returns builder of this object. */
  public static Builder builder() {
    return new TripUpdateErrorBuilder();
  }

  public abstract Builder toBuilder();

  /** Builder for {@link TripUpdateError}. */
  public abstract static class Builder {

    /** Fills the status code and message of this builder from an Exception. */
    public Builder createFromException(Exception exception) {
      // A null message becomes "", so setMessage never gets null.
      String message = exception.getMessage();
      if (message == null) {
        message = "";
      }

      // For a zzaqo, the status comes from b().a() on the exception. All other exceptions fall
      // through to UNKNOWN.
      if (exception instanceof zzaqo) {
        return setStatusCode(
                ((zzaqo) exception)
                        .b()
                        .a())
                .setMessage(message);
      }

      // Exceptions that carry no status code are reported as UNKNOWN.
      return setStatusCode(zzaqh.UNKNOWN).setMessage(message);
    }
    
    public abstract Builder setStatusCode(zzaqh statusCode);

    public abstract Builder setMessage(String errorMessage);

    /**
     * createFromException leaves the duration unchanged, so it has to be set here separately.
     */
    public abstract Builder setDurationMillis(long durationMillis);

    /** Builds a {@link TripUpdateError}. */
    public abstract TripUpdateError build();
  }
}
