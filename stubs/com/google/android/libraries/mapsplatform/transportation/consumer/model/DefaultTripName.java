// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's value class behind TripName.create
// (transportation-consumer), which no registry serves; the tree's TripName builds it.
package com.google.android.libraries.mapsplatform.transportation.consumer.model;

final class DefaultTripName extends TripName {
  private final String providerId;
  private final String tripId;

  DefaultTripName(String providerId, String tripId) {
    this.providerId = providerId;
    this.tripId = tripId;
  }

  @Override
  public String getProviderId() {
    return providerId;
  }

  @Override
  public String getTripId() {
    return tripId;
  }
}
