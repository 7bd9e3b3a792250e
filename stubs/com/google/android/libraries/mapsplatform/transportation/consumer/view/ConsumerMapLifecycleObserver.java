// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's lifecycle observer (transportation-consumer),
// which no registry serves: forwards the host's lifecycle to ConsumerMapView's MapView (MapView needs it) and,
// on destroy, removes the layout listener and releases the view's controller, MapView and context.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.maps.MapView;

final class ConsumerMapLifecycleObserver implements DefaultLifecycleObserver {
  private final ConsumerMapView view;

  ConsumerMapLifecycleObserver(ConsumerMapView view, Object unused) {
    this.view = view;
  }

  @Override
  public void onStart(@NonNull LifecycleOwner owner) {
    MapView mapView = ConsumerMapView.getMapView(view);
    if (mapView != null) mapView.onStart();
  }

  @Override
  public void onResume(@NonNull LifecycleOwner owner) {
    MapView mapView = ConsumerMapView.getMapView(view);
    if (mapView != null) mapView.onResume();
  }

  @Override
  public void onPause(@NonNull LifecycleOwner owner) {
    MapView mapView = ConsumerMapView.getMapView(view);
    if (mapView != null) mapView.onPause();
  }

  @Override
  public void onStop(@NonNull LifecycleOwner owner) {
    MapView mapView = ConsumerMapView.getMapView(view);
    if (mapView != null) mapView.onStop();
  }

  @Override
  public void onDestroy(@NonNull LifecycleOwner owner) {
    owner.getLifecycle().removeObserver(this);
    MapView mapView = ConsumerMapView.getMapView(view);
    if (mapView != null) {
      if (ConsumerMapView.getLayoutListener(view) != null) {
        mapView.getViewTreeObserver().removeOnGlobalLayoutListener(ConsumerMapView.getLayoutListener(view));
      }
      mapView.onDestroy();
      ConsumerMapView.clearMapView(view, mapView);
    }
    MapController controller = ConsumerMapView.getMapController(view);
    if (controller != null) {
      controller.destroy();
      ConsumerMapView.clearMapController(view, controller);
    }
    ConsumerMapView.clearContext(view, null);
  }
}
