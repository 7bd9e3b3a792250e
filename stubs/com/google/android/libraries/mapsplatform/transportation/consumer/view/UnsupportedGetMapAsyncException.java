// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's exception (transportation-consumer), which
// no registry serves: thrown by ConsumerMapFragment.getMapAsync, which callers must not use.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

public class UnsupportedGetMapAsyncException extends UnsupportedOperationException {
  public UnsupportedGetMapAsyncException() {
    super("Use getConsumerGoogleMapAsync() to get a ConsumerGoogleMap instead of getMapAsync().");
  }
}
