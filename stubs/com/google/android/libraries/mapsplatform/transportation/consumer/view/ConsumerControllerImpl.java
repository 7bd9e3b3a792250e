// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's map controller (transportation-consumer),
// which no registry serves: keeps the shown session, the style, the auto-camera flag and the marker callback as
// set. A shown journey sharing session's vehicle is drawn on the map as its trip model reports it (the style's
// marker type 1, the vehicle), and the trip camera follows the vehicle.
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModel;
import com.google.android.libraries.mapsplatform.transportation.consumer.managers.TripModelCallback;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TripInfo;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.VehicleLocation;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.JourneySharingSession;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

/**
 * For a shown journey sharing session, only the vehicle marker is drawn. The SDK's controller also
 * draws the trip's route and its pick-up and drop-off markers.
 */
final class ConsumerControllerImpl implements ConsumerController {
  private final GoogleMap map;
  private final ConsumerMapStyle consumerMapStyle = new ConsumerMapStyle();
  private Session activeSession;
  private boolean autoCameraEnabled = true;
  private OnConsumerMarkerClickCallback markerClickCallback;
  private Marker vehicleMarker;
  private LatLng vehiclePosition;

  /** Draws the shown trip's vehicle where its trip model last placed it. */
  private final TripModelCallback vehicleCallback = new TripModelCallback() {
    @Override
    public void onTripVehicleLocationUpdated(TripInfo tripInfo, VehicleLocation vehicleLocation) {
      vehiclePosition = vehicleLocation == null ? null : vehicleLocation.getLatLng();
      if (vehiclePosition == null) {
        removeVehicle();
      } else if (vehicleMarker != null) {
        vehicleMarker.setPosition(vehiclePosition);
      } else {
        MarkerOptions style = consumerMapStyle.getMarkerStyleOptions().get(1);
        vehicleMarker = map.addMarker((style != null ? style : new MarkerOptions()).position(vehiclePosition));
      }
      if (vehiclePosition != null && autoCameraEnabled) {
        map.moveCamera(CameraUpdateFactory.newLatLng(vehiclePosition));
      }
    }
  };

  ConsumerControllerImpl(GoogleMap map) {
    this.map = map;
  }

  @Override
  public void showSession(Session session) {
    hideAllSessions();
    activeSession = session;
    if (session instanceof JourneySharingSession) {
      ((JourneySharingSession) session).getTripModel().registerTripCallback(vehicleCallback);
    }
  }

  @Override
  public void hideAllSessions() {
    if (activeSession instanceof JourneySharingSession) {
      TripModel tripModel = ((JourneySharingSession) activeSession).getTripModel();
      tripModel.unregisterTripCallback(vehicleCallback);
    }
    activeSession = null;
    removeVehicle();
  }

  private void removeVehicle() {
    if (vehicleMarker != null) {
      vehicleMarker.remove();
      vehicleMarker = null;
    }
  }

  @Override
  public Session getActiveSession() {
    return activeSession;
  }

  @Override
  public CameraUpdate getCameraUpdate() {
    return vehiclePosition == null ? null : CameraUpdateFactory.newLatLng(vehiclePosition);
  }

  @Override
  public ConsumerMapStyle getConsumerMapStyle() {
    return consumerMapStyle;
  }

  @Override
  public void setAutoCameraEnabled(boolean enabled) {
    autoCameraEnabled = enabled;
  }

  @Override
  public boolean isAutoCameraEnabled() {
    return autoCameraEnabled;
  }

  @Override
  public void setOnConsumerMarkerClickCallback(OnConsumerMarkerClickCallback callback) {
    // The callback is only stored and never invoked, unlike the SDK's controller, which calls it
    // when a consumer marker is clicked.
    markerClickCallback = callback;
  }
}
