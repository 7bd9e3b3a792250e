// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's map controller (transportation-consumer),
// which no registry serves: keeps the shown session, the style, the auto-camera flag and the marker callback as
// set. There is no Fleet Engine, so no trip is drawn and there is no trip camera (getCameraUpdate is null).
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

final class ConsumerControllerImpl implements ConsumerController {
  private final ConsumerMapStyle consumerMapStyle = new ConsumerMapStyle();
  private Session activeSession;
  private boolean autoCameraEnabled = true;
  private OnConsumerMarkerClickCallback markerClickCallback;

  @Override
  public void showSession(Session session) {
    activeSession = session;
  }

  @Override
  public void hideAllSessions() {
    activeSession = null;
  }

  @Override
  public Session getActiveSession() {
    return activeSession;
  }

  @Override
  public CameraUpdate getCameraUpdate() {
    return null;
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
    markerClickCallback = callback;
  }
}
