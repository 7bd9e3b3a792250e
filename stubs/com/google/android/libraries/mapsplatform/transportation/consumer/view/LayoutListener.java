// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's layout listener (transportation-consumer),
// which no registry serves: on each layout of ConsumerMapFragment's view (ConsumerMapFragment removes it in onDestroy), lets the MapController re-apply its camera.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.view.View;
import android.view.ViewTreeObserver;

final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  private final ConsumerMapFragment fragment;
  private final View view;

  LayoutListener(ConsumerMapFragment fragment, View view) {
    this.fragment = fragment;
    this.view = view;
  }

  @Override
  public void onGlobalLayout() {
    MapController controller = ConsumerMapFragment.getMapController(fragment);
    if (controller != null) {
      controller.onMapLayout();
    }
    
  }
}
