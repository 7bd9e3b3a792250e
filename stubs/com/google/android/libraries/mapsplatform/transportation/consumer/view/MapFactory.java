// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's map factory (transportation-consumer), which
// no registry serves: makes the ConsumerGoogleMap that wraps a ready GoogleMap.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.GoogleMap;

final class MapFactory {
  private MapFactory() {}

  static MapFactory create() {
    return new MapFactory();
  }

  ConsumerGoogleMap createConsumerGoogleMap(GoogleMap googleMap) {
    return new ConsumerGoogleMapImpl(googleMap);
  }
}
