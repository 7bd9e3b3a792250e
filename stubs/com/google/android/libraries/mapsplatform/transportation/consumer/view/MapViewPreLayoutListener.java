// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's layout listener (transportation-consumer),
// which no registry serves: on the first layout of ConsumerMapView's MapView (then removes itself), lets the MapController re-apply its camera.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.view.View;
import android.view.ViewTreeObserver;

final class MapViewPreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final ConsumerMapView view;

  MapViewPreLayoutListener(ConsumerMapView view) {
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    MapController controller = ConsumerMapView.getMapController(view);
    if (controller != null) {
      controller.onMapLayout();
    }
    if (ConsumerMapView.getMapView(view) != null) ConsumerMapView.getMapView(view).getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
