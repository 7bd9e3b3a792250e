// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's map controller (transportation-consumer),
// which no registry serves: the OnMapReadyCallback that ConsumerMapFragment and ConsumerMapView register; it wraps
// the ready GoogleMap in a ConsumerGoogleMap and hands that to the app's ConsumerMapReadyCallback. On a layout
// change it moves the camera to the controller's camera update while auto camera is on.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

final class MapController implements OnMapReadyCallback {
  private MapFactory mapFactory;
  private ConsumerGoogleMap.ConsumerMapReadyCallback readyCallback;
  private ConsumerGoogleMap consumerGoogleMap;
  private boolean destroyed;

  void initialize(Fragment fragment, MapFactory mapFactory) {
    this.mapFactory = mapFactory;
  }

  void initializeForActivity(FragmentActivity activity, MapFactory mapFactory) {
    this.mapFactory = mapFactory;
  }

  void setReadyCallback(ConsumerGoogleMap.ConsumerMapReadyCallback readyCallback) {
    this.readyCallback = readyCallback;
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    if (destroyed) {
      return;
    }
    if (consumerGoogleMap == null) {
      consumerGoogleMap = mapFactory.createConsumerGoogleMap(googleMap);
    }
    if (readyCallback != null) {
      readyCallback.onConsumerMapReady(consumerGoogleMap);
    }
  }

  /** Called by the layout listeners when the map's view is laid out again. */
  void onMapLayout() {
    if (destroyed || consumerGoogleMap == null) {
      return;
    }
    ConsumerController controller = consumerGoogleMap.getConsumerController();
    CameraUpdate update = controller.isAutoCameraEnabled() ? controller.getCameraUpdate() : null;
    if (update != null) {
      consumerGoogleMap.moveCamera(update);
    }
  }

  void destroy() {
    destroyed = true;
    readyCallback = null;
    consumerGoogleMap = null;
  }
}
