// Stand-in for the Maps Platform transportation (ODRD) consumer SDK's map (transportation-consumer), which no
// registry serves: the ConsumerGoogleMap that MapController hands to the ready callback. Its GoogleMap-like
// methods go to the wrapped GoogleMap; its ConsumerController draws the shown trip's vehicle on it.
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

final class ConsumerGoogleMapImpl implements ConsumerGoogleMap {
  private final GoogleMap map;
  private final ConsumerController consumerController;

  ConsumerGoogleMapImpl(GoogleMap map) {
    this.map = map;
    this.consumerController = new ConsumerControllerImpl(map);
  }

  @Override
  public ConsumerController getConsumerController() {
    return consumerController;
  }

  @Override
  public void moveCamera(CameraUpdate update) {
    map.moveCamera(update);
  }

  @Override
  public void animateCamera(CameraUpdate update) {
    map.animateCamera(update);
  }

  @Override
  public void animateCamera(CameraUpdate update, CancelableCallback callback) {
    map.animateCamera(update, callback);
  }

  @Override
  public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
    map.animateCamera(update, durationMs, callback);
  }

  @Override
  public void stopAnimation() {
    map.stopAnimation();
  }

  @Override
  public Polyline addPolyline(PolylineOptions options) {
    return map.addPolyline(options);
  }

  @Override
  public Polygon addPolygon(PolygonOptions options) {
    return map.addPolygon(options);
  }

  @Override
  public Circle addCircle(CircleOptions options) {
    return map.addCircle(options);
  }

  @Override
  public GroundOverlay addGroundOverlay(GroundOverlayOptions options) {
    return map.addGroundOverlay(options);
  }

  @Override
  public TileOverlay addTileOverlay(TileOverlayOptions options) {
    return map.addTileOverlay(options);
  }

  @Override
  public Marker addMarker(MarkerOptions options) {
    return map.addMarker(options);
  }

  @Override
  public void setMapType(int id) {
    map.setMapType(id);
  }

  @Override
  public int getMapType() {
    return map.getMapType();
  }

  @Override
  public float getMinZoomLevel() {
    return map.getMinZoomLevel();
  }

  @Override
  public float getMaxZoomLevel() {
    return map.getMaxZoomLevel();
  }

  @Override
  public void resetMinMaxZoomPreference() {
    map.resetMinMaxZoomPreference();
  }

  @Override
  public void setMinZoomPreference(float minZoomPreference) {
    map.setMinZoomPreference(minZoomPreference);
  }

  @Override
  public void setMaxZoomPreference(float maxZoomPreference) {
    map.setMaxZoomPreference(maxZoomPreference);
  }

  @Override
  public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
    map.setLatLngBoundsForCameraTarget(bounds);
  }

  @Override
  public void setBuildingsEnabled(boolean enabled) {
    map.setBuildingsEnabled(enabled);
  }

  @Override
  public boolean isBuildingsEnabled() {
    return map.isBuildingsEnabled();
  }

  @Override
  public boolean setIndoorEnabled(boolean indoorEnabled) {
    return map.setIndoorEnabled(indoorEnabled);
  }

  @Override
  public boolean isIndoorEnabled() {
    return map.isIndoorEnabled();
  }

  @Override
  public IndoorBuilding getFocusedBuilding() {
    return map.getFocusedBuilding();
  }

  @Override
  public void setTrafficEnabled(boolean enabled) {
    map.setTrafficEnabled(enabled);
  }

  @Override
  public boolean isTrafficEnabled() {
    return map.isTrafficEnabled();
  }

  @Override
  public void setMyLocationEnabled(boolean enabled) {
    map.setMyLocationEnabled(enabled);
  }

  @Override
  public boolean isMyLocationEnabled() {
    return map.isMyLocationEnabled();
  }

  @Override
  public boolean setMapStyle(MapStyleOptions style) {
    return map.setMapStyle(style);
  }

  @Override
  public void clear() {
    map.clear();
  }

  @Override
  public void snapshot(SnapshotReadyCallback callback) {
    map.snapshot(callback);
  }

  @Override
  public void snapshot(SnapshotReadyCallback callback, Bitmap bitmap) {
    map.snapshot(callback, bitmap);
  }

  @Override
  public void setPadding(int left, int top, int right, int bottom) {
    map.setPadding(left, top, right, bottom);
  }

  @Override
  public void setContentDescription(String description) {
    map.setContentDescription(description);
  }

  @Override
  public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    map.setInfoWindowAdapter(adapter);
  }

  @Override
  public void setLocationSource(LocationSource source) {
    map.setLocationSource(source);
  }

  @Override
  public Projection getProjection() {
    return map.getProjection();
  }

  @Override
  public UiSettings getUiSettings() {
    return map.getUiSettings();
  }

  @Override
  public CameraPosition getCameraPosition() {
    return map.getCameraPosition();
  }

  @Override
  public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
    map.setOnCameraMoveStartedListener(listener);
  }

  @Override
  public void setOnCameraMoveListener(OnCameraMoveListener listener) {
    map.setOnCameraMoveListener(listener);
  }

  @Override
  public void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
    map.setOnCameraMoveCanceledListener(listener);
  }

  @Override
  public void setOnCameraIdleListener(OnCameraIdleListener listener) {
    map.setOnCameraIdleListener(listener);
  }

  @Override
  public void setOnMapClickListener(OnMapClickListener listener) {
    map.setOnMapClickListener(listener);
  }

  @Override
  public void setOnMapLongClickListener(OnMapLongClickListener listener) {
    map.setOnMapLongClickListener(listener);
  }

  @Override
  public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
    map.setOnMapLoadedCallback(callback);
  }

  @Override
  public void setOnMarkerClickListener(OnMarkerClickListener listener) {
    map.setOnMarkerClickListener(listener);
  }

  @Override
  public void setOnMarkerDragListener(OnMarkerDragListener listener) {
    map.setOnMarkerDragListener(listener);
  }

  @Override
  public void setOnMyLocationButtonClickListener(OnMyLocationButtonClickListener listener) {
    map.setOnMyLocationButtonClickListener(listener);
  }

  @Override
  public void setOnMyLocationClickListener(OnMyLocationClickListener listener) {
    map.setOnMyLocationClickListener(listener);
  }

  @Override
  public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
    map.setOnInfoWindowClickListener(listener);
  }

  @Override
  public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener listener) {
    map.setOnInfoWindowLongClickListener(listener);
  }

  @Override
  public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener listener) {
    map.setOnInfoWindowCloseListener(listener);
  }

  @Override
  public void setOnPoiClickListener(OnPoiClickListener listener) {
    map.setOnPoiClickListener(listener);
  }

  @Override
  public void setOnPolygonClickListener(OnPolygonClickListener listener) {
    map.setOnPolygonClickListener(listener);
  }

  @Override
  public void setOnPolylineClickListener(OnPolylineClickListener listener) {
    map.setOnPolylineClickListener(listener);
  }

  @Override
  public void setOnCircleClickListener(OnCircleClickListener listener) {
    map.setOnCircleClickListener(listener);
  }

  @Override
  public void setOnIndoorStateChangeListener(OnIndoorStateChangeListener listener) {
    map.setOnIndoorStateChangeListener(listener);
  }

  @Override
  public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener listener) {
    map.setOnGroundOverlayClickListener(listener);
  }
}
