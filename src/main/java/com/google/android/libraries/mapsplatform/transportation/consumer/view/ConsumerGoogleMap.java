/*
 * Declares the map handle a ride-sharing app works with: one accessor returns the
 * ConsumerController that shows, hides and frames trip sessions, and the remaining methods repeat
 * GoogleMap's camera, shape, overlay, setting, snapshot and listener signatures, most linked by
 * @see to their GoogleMap counterparts. An instance reaches the app only through
 * ConsumerMapReadyCallback, whose single abstract method receives the map once it is ready to use.
 * ConsumerMapFragment and ConsumerMapView hand that callback to a MapController with
 * setReadyCallback, then pass the controller to the underlying getMapAsync, so the callback can
 * fire only after getConsumerGoogleMapAsync has been called. The camera methods here interact with
 * the controller's Auto Camera: per ConsumerController, it must be turned off before animateCamera
 * can move the camera freely.
 */
package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.graphics.Bitmap;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.CancelableCallback;
import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveCanceledListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener;
import com.google.android.gms.maps.GoogleMap.OnCircleClickListener;
import com.google.android.gms.maps.GoogleMap.OnGroundOverlayClickListener;
import com.google.android.gms.maps.GoogleMap.OnIndoorStateChangeListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowCloseListener;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback;
import com.google.android.gms.maps.GoogleMap.OnMapLongClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerClickListener;
import com.google.android.gms.maps.GoogleMap.OnMarkerDragListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationButtonClickListener;
import com.google.android.gms.maps.GoogleMap.OnMyLocationClickListener;
import com.google.android.gms.maps.GoogleMap.OnPoiClickListener;
import com.google.android.gms.maps.GoogleMap.OnPolygonClickListener;
import com.google.android.gms.maps.GoogleMap.OnPolylineClickListener;
import com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.IndoorBuilding;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

/**
 * A map for consumer ride sharing apps, offering {@link GoogleMap}-like methods and a
 * {@link ConsumerController}.
 *
 * <p>Get a {@link ConsumerGoogleMap} object by using {@code getConsumerGoogleMapAsync()} from
 * {@code ConsumerMapFragment} or {@code ConsumerMapView}.
 */
public interface ConsumerGoogleMap {

  /**
   * Callback to be invoked when a {@link ConsumerGoogleMap} is ready. Pass it to
   * {@code ConsumerMapFragment} or {@code ConsumerMapView}.
   */
  public abstract static class ConsumerMapReadyCallback {
    /** The callback when a {@link ConsumerGoogleMap} is ready to use. */
    public abstract void onConsumerMapReady(ConsumerGoogleMap consumerGoogleMap);
  }

  /** Returns the {@link ConsumerController} of this map. */
  ConsumerController getConsumerController();

  // Convenient GoogleMap interfaces

  /**
   * @see GoogleMap#moveCamera(CameraUpdate)
   */
  void moveCamera(CameraUpdate update);

  /**
   * @see GoogleMap#animateCamera(CameraUpdate)
   */
  void animateCamera(CameraUpdate update);

  /**
   * @see GoogleMap#animateCamera(CameraUpdate, CancelableCallback)
   */
  void animateCamera(CameraUpdate update, CancelableCallback callback);

  /**
   * @see GoogleMap#animateCamera(CameraUpdate, int, CancelableCallback)
   */
  void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback);

  /**
   * @see GoogleMap#stopAnimation()
   */
  void stopAnimation();

  /**
   * @see GoogleMap#addPolyline(PolylineOptions)
   */
  Polyline addPolyline(PolylineOptions options);

  /**
   * @see GoogleMap#addPolygon(PolygonOptions)
   */
  Polygon addPolygon(PolygonOptions options);

  /**
   * @see GoogleMap#addCircle(CircleOptions)
   */
  Circle addCircle(CircleOptions options);

  /**
   * @see GoogleMap#addGroundOverlay(GroundOverlayOptions)
   */
  GroundOverlay addGroundOverlay(GroundOverlayOptions options);

  /**
   * @see GoogleMap#addTileOverlay(TileOverlayOptions)
   */
  TileOverlay addTileOverlay(TileOverlayOptions options);

  /**
   * @see GoogleMap#addMarker(MarkerOptions)
   */
  Marker addMarker(MarkerOptions options);

  /**
   * @see GoogleMap#setMapType(int)
   */
  void setMapType(int id);

  /**
   * @see GoogleMap#getMapType()
   */
  int getMapType();

  /**
   * @see GoogleMap#getMinZoomLevel()
   */
  float getMinZoomLevel();

  /**
   * @see GoogleMap#getMaxZoomLevel()
   */
  float getMaxZoomLevel();

  /**
   * @see GoogleMap#resetMinMaxZoomPreference()
   */
  void resetMinMaxZoomPreference();

  /**
   * @see GoogleMap#setMinZoomPreference(float)
   */
  void setMinZoomPreference(float minZoomPreference);

  /**
   * @see GoogleMap#setMaxZoomPreference(float)
   */
  void setMaxZoomPreference(float maxZoomPreference);

  /**
   * @see GoogleMap#setLatLngBoundsForCameraTarget(LatLngBounds)
   */
  void setLatLngBoundsForCameraTarget(LatLngBounds bounds);

  /**
   * @see GoogleMap#setBuildingsEnabled(boolean)
   */
  void setBuildingsEnabled(boolean enabled);

  /**
   * @see GoogleMap#isBuildingsEnabled()
   */
  boolean isBuildingsEnabled();

  /** @see GoogleMap#setIndoorEnabled(boolean) */
  boolean setIndoorEnabled(boolean indoorEnabled);

  /**
   * @see GoogleMap#isIndoorEnabled()
   */
  boolean isIndoorEnabled();

  /**
   * @see GoogleMap#getFocusedBuilding()
   */
  IndoorBuilding getFocusedBuilding();

  /**
   * @see GoogleMap#setTrafficEnabled(boolean)
   */
  void setTrafficEnabled(boolean enabled);

  /**
   * @see GoogleMap#isTrafficEnabled()
   */
  boolean isTrafficEnabled();

  /**
   * @see GoogleMap#setMyLocationEnabled(boolean)
   */
  void setMyLocationEnabled(boolean enabled);

  /**
   * @see GoogleMap#isMyLocationEnabled()
   */
  boolean isMyLocationEnabled();

  /**
   * Same signature as GoogleMap#setMapStyle(MapStyleOptions), whose boolean result reports whether
   * the style was parsed successfully, so a false return means the style JSON had problems rather
   * than that the call was ignored. This style is separate from the ConsumerMapStyle returned by
   * ConsumerController#getConsumerMapStyle, which governs how trips are drawn.
   */
  boolean setMapStyle(MapStyleOptions style);

  /**
   * @see GoogleMap#clear()
   */
  void clear();

  /**
   * @see GoogleMap#snapshot(SnapshotReadyCallback)
   */
  void snapshot(SnapshotReadyCallback callback);

  /**
   * @see GoogleMap#snapshot(SnapshotReadyCallback, Bitmap)
   */
  void snapshot(SnapshotReadyCallback callback, Bitmap bitmap);

  /**
   * @see GoogleMap#setPadding(int, int, int, int)
   */
  void setPadding(int left, int top, int right, int bottom);

  /**
   * @see GoogleMap#setContentDescription(String)
   */
  void setContentDescription(String description);

  /**
   * @see GoogleMap#setInfoWindowAdapter(InfoWindowAdapter)
   */
  void setInfoWindowAdapter(InfoWindowAdapter adapter);

  /**
   * @see GoogleMap#setLocationSource(LocationSource)
   */
  void setLocationSource(LocationSource source);

  /**
   * @see GoogleMap#getProjection()
   */
  Projection getProjection();

  /**
   * @see GoogleMap#getUiSettings()
   */
  UiSettings getUiSettings();

  /**
   * @see GoogleMap#getCameraPosition()
   */
  CameraPosition getCameraPosition();

  /**
   * @see GoogleMap#setOnCameraMoveStartedListener(OnCameraMoveStartedListener)
   */
  void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener);

  /**
   * @see GoogleMap#setOnCameraMoveListener(OnCameraMoveListener)
   */
  void setOnCameraMoveListener(OnCameraMoveListener listener);

  /**
   * @see
   *     GoogleMap#setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener)
   */
  void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener);

  /**
   * @see GoogleMap#setOnCameraIdleListener(OnCameraIdleListener)
   */
  void setOnCameraIdleListener(OnCameraIdleListener listener);

  /**
   * @see GoogleMap#setOnMapClickListener(OnMapClickListener)
   */
  void setOnMapClickListener(OnMapClickListener listener);

  /**
   * @see GoogleMap#setOnMapLongClickListener(OnMapLongClickListener)
   */
  void setOnMapLongClickListener(OnMapLongClickListener listener);

  /**
   * @see GoogleMap#setOnMapLoadedCallback(OnMapLoadedCallback)
   */
  void setOnMapLoadedCallback(OnMapLoadedCallback callback);

  /**
   * @see GoogleMap#setOnMarkerClickListener(OnMarkerClickListener)
   */
  void setOnMarkerClickListener(OnMarkerClickListener listener);

  /**
   * @see GoogleMap#setOnMarkerDragListener(OnMarkerDragListener)
   */
  void setOnMarkerDragListener(OnMarkerDragListener listener);

  /**
   * @see
   *     GoogleMap#setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener)
   */
  void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener);

  /**
   * @see GoogleMap#setOnMyLocationClickListener(OnMyLocationClickListener)
   */
  void setOnMyLocationClickListener(OnMyLocationClickListener listener);

  /**
   * @see GoogleMap#setOnInfoWindowClickListener(OnInfoWindowClickListener)
   */
  void setOnInfoWindowClickListener(OnInfoWindowClickListener listener);

  /**
   * @see
   *     GoogleMap#setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener)
   */
  void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener);

  /**
   * @see GoogleMap#setOnInfoWindowCloseListener(OnInfoWindowCloseListener)
   */
  void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener);

  /**
   * @see GoogleMap#setOnPoiClickListener(OnPoiClickListener)
   */
  void setOnPoiClickListener(OnPoiClickListener listener);

  /**
   * @see GoogleMap#setOnPolygonClickListener(OnPolygonClickListener)
   */
  void setOnPolygonClickListener(OnPolygonClickListener listener);

  /**
   * @see GoogleMap#setOnPolylineClickListener(OnPolylineClickListener)
   */
  void setOnPolylineClickListener(OnPolylineClickListener listener);

  /**
   * @see GoogleMap#setOnCircleClickListener(OnCircleClickListener)
   */
  void setOnCircleClickListener(OnCircleClickListener listener);

  /**
   * @see GoogleMap#setOnIndoorStateChangeListener(OnIndoorStateChangeListener)
   */
  void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener);

  /**
   * @see GoogleMap#setOnGroundOverlayClickListener(OnGroundOverlayClickListener)
   */
  void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener);
}
