package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.libraries.mapsplatform.transportation.consumer.model.MarkerMetadata;
import com.google.android.libraries.mapsplatform.transportation.consumer.sessions.Session;

/**
 * A controller for consumer apps showing trips. Provides a way to show and hide trips on
 * {@link ConsumerGoogleMap}.
 */
public interface ConsumerController {

  /**
   * Shows a trip on the {@link ConsumerGoogleMap}.
   *
   * @see Session
   * @see ConsumerController#hideAllSessions()
   */
  void showSession(Session session);

  /** Hides all sessions from the {@link ConsumerGoogleMap}. */
  void hideAllSessions();

  /** Returns the trip currently shown on the {@link ConsumerGoogleMap}. */
  Session getActiveSession();

  /** Returns the {@code CameraUpdate} calculated by {@link ConsumerController}. */
  CameraUpdate getCameraUpdate();

  /** Returns the current map style used to show the trips. */
  ConsumerMapStyle getConsumerMapStyle();

  /**
   * Turns Auto Camera on or off. When it is on, {@link ConsumerController} orchestrates camera
   * movement. Turn it off to move the camera freely with {@link ConsumerGoogleMap#animateCamera}.
   */
  void setAutoCameraEnabled(boolean enabled);

  /**
   * Reports the last state set through setAutoCameraEnabled. While it is true, the controller
   * drives camera movement, so camera moves made by the app may be overridden.
   */
  boolean isAutoCameraEnabled();

  /**
   * Sets the callback for when a consumer marker is clicked.
   *
   * @see MarkerMetadata
   */
  void setOnConsumerMarkerClickCallback(OnConsumerMarkerClickCallback callback);

  /**
   * Callback when a consumer marker is clicked.
   *
   * @see MarkerMetadata
   */
  public abstract static class OnConsumerMarkerClickCallback {
    /** The callback when a consumer marker is clicked. */
    public void onConsumerMarkerClick(MarkerMetadata marker) {}
  }
}
