package com.google.android.libraries.mapsplatform.transportation.consumer.managers;

import unnamed.StatusListenerExecutor;

/**
 * The core entity that represents a trip.
 *
 * @deprecated Use {@link TripModel} instead.
 */
@Deprecated
public abstract class ConsumerTrip extends TripModel {

  /**
   * Adds nothing. The name and executor go straight to TripModel.
   */
  protected ConsumerTrip(String name, StatusListenerExecutor statusListenerExecutor) {
    super(name, statusListenerExecutor);
  }
}
