package com.google.android.libraries.mapsplatform.transportation.consumer.model;

import com.google.android.gms.internal.transportation_consumer.zzkb;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** The `Route` of an active trip. */
public abstract class Route {
  /** The points that the vehicle will pass through. */
  public abstract List<LatLng> getWaypoints();

  /** Returns a builder of this object. */
  public static Builder builder() {
    RouteBuilder builder =
        new RouteBuilder();
    // Waypoints are preset, so build() works without a call to setWaypoints.
    builder.setWaypoints(zzkb.C());
    return builder;
  }

  /** Builder for {@link Route}. */
  public abstract static class Builder {
    public abstract Builder setWaypoints(List<LatLng> waypoints);

    /** Builds a {@link Route}. */
    public abstract Route build();
  }
}
