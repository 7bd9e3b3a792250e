package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;

/**
 * Displays a {@link ConsumerGoogleMap} in a {@link MapView}.
 *
 * <p>To interact with the underlying {@link ConsumerGoogleMap}, call {@code
 * getConsumerGoogleMapAsync(ConsumerMapReadyCallback, ...)}.
 */
public class ConsumerMapView extends FrameLayout {

  /**
   * Set to null by clearContext. Once cleared, initMapView creates no MapView.
   */
  private Context context;
  /**
   * Taken from the caller. If null, initMapView substitutes default GoogleMapOptions.
   */
  private GoogleMapOptions mapOptions;
  private MapView mapView;
  private MapController mapController;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  public ConsumerMapView(Context context) {
    super(context);
    this.context = context;
  }

  public ConsumerMapView(Context context, AttributeSet attrset) {
    super(context, attrset);
    this.context = context;
  }

  public ConsumerMapView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.context = context;
  }

  public ConsumerMapView(Context context, AttributeSet attrs, int defStyle1, int defStyle2) {
    super(context, attrs, defStyle1, defStyle2);
    this.context = context;
  }

  /**
   * Package-level accessors for the listener and lifecycle-observer classes.
   */
  static ViewTreeObserver.OnGlobalLayoutListener getLayoutListener(ConsumerMapView view) {
    return view.layoutListener;
  }

  static MapView getMapView(ConsumerMapView view) {
    return view.mapView;
  }

  static MapController getMapController(ConsumerMapView view) {
    return view.mapController;
  }

  /**
   * The second argument is ignored; the field is always set to null.
   */
  static void clearMapController(ConsumerMapView view, MapController controller) {
    view.mapController = null;
  }

  static void clearContext(ConsumerMapView view, Context context) {
    view.context = null;
  }

  static void clearMapView(ConsumerMapView view, MapView mapView) {
    view.mapView = null;
  }

  /**
   * Creates the MapView at most once, and only while context is non-null. Options passed to later
   * calls do not affect a view that already exists.
   */
  private void initMapView() {
    if (mapOptions == null) {
      mapOptions = new GoogleMapOptions();
    }
    // MATCH_PARENT in both directions makes the map fill this FrameLayout.
    FrameLayout.LayoutParams params =
        new FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    if (mapView == null && context != null) {
      mapView = new MapView(context, mapOptions);
      mapView.setLayoutParams(params);
      mapView.setVisibility(View.VISIBLE);
      mapView.onCreate(null);
      addView(mapView);
      // The pre-layout listener is not stored; only the listener below is exposed through
      // getLayoutListener.
      mapView.getViewTreeObserver().addOnGlobalLayoutListener(new MapViewPreLayoutListener(this));

      layoutListener = new MapViewLayoutListener(this);
      if (mapView != null) {
        mapView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
      }
    }
  }

  /**
   * Sets a single callback object which will be triggered when the {@link ConsumerGoogleMap}
   * instance is ready to be used.
   *
   * @param mapReadyCallback The callback to be invoked once the map is ready to be used.
   * @param fragment Where to get the Lifecycle callbacks.
   * @param mapOptions Options for the map.
   */
  public void getConsumerGoogleMapAsync(
      ConsumerGoogleMap.ConsumerMapReadyCallback mapReadyCallback,
      Fragment fragment,
      GoogleMapOptions mapOptions) {
    // Each call replaces the controller and options from any earlier call.
    this.mapOptions = mapOptions;
    mapController = new MapController();
    mapController.initialize(fragment, MapFactory.create());
    // The ready callback is set before getMapAsync, so it is in place when the controller is
    // notified.
    mapController.setReadyCallback(mapReadyCallback);

    // The view is created after the controller so getMapAsync below has both. If context was
    // cleared, no view exists and the ready callback never fires.
    initMapView();
    fragment.getLifecycle().addObserver(new ConsumerMapLifecycleObserver(this, null));

    if (mapView != null && mapController != null) {
      mapView.getMapAsync(mapController);
    }
  }

  /**
   * Sets a single callback object which will be triggered when the {@link ConsumerGoogleMap}
   * instance is ready to be used.
   *
   * @param mapReadyCallback The callback to be invoked once the map is ready to be used.
   * @param fragmentActivity Where to get the Lifecycle callbacks.
   * @param mapOptions Options for the map.
   */
  public void getConsumerGoogleMapAsync(
      ConsumerGoogleMap.ConsumerMapReadyCallback mapReadyCallback,
      FragmentActivity fragmentActivity,
      GoogleMapOptions mapOptions) {
    this.mapOptions = mapOptions;
    this.mapController = new MapController();
    // Uses the activity variant of initialization, since there is no fragment here.
    this.mapController.initializeForActivity(fragmentActivity, MapFactory.create());
    this.mapController.setReadyCallback(mapReadyCallback);

    initMapView();
    fragmentActivity.getLifecycle().addObserver(new ConsumerMapLifecycleObserver(this, null));

    if (this.mapView != null && this.mapController != null) {
      this.mapView.getMapAsync(this.mapController);
    }
  }

  /**
   * This method and the ones below forward to the MapView only when it exists. Calls made before
   * getConsumerGoogleMapAsync or after clearMapView are ignored.
   */
  public void onEnterAmbient(Bundle bundle) {
    if (mapView != null) {
      mapView.onEnterAmbient(bundle);
    }
  }

  public void onExitAmbient() {
    if (mapView != null) {
      mapView.onExitAmbient();
    }
  }

  public void onLowMemory() {
    if (mapView != null) {
      mapView.onLowMemory();
    }
  }

  /**
   * With no MapView, nothing is written into outState.
   */
  public void onSaveInstanceState(Bundle outState) {
    if (mapView != null) {
      mapView.onSaveInstanceState(outState);
    }
  }
}
