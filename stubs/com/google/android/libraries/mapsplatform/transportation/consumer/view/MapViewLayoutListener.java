// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's layout listener (transportation-consumer),
// which no registry serves: on each layout of ConsumerMapView's MapView (the lifecycle observer removes it), lets the MapController re-apply its camera.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.view.View;
import android.view.ViewTreeObserver;

final class MapViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final ConsumerMapView view;

  MapViewLayoutListener(ConsumerMapView view) {
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    MapController controller = ConsumerMapView.getMapController(view);
    if (controller != null) {
      controller.onMapLayout();
    }
    
  }
}
