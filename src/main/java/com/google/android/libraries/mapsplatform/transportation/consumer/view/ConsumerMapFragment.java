package com.google.android.libraries.mapsplatform.transportation.consumer.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;


/**
 * A fragment that displays a {@link ConsumerGoogleMap}.
 *
 * <p>To interact with the underlying {@link ConsumerGoogleMap}, call
 * {@code getConsumerGoogleMapAsync()} within the fragment. The map is asynchronously loaded.
 */
public class ConsumerMapFragment extends SupportMapFragment {

  /**
   * Created in onCreate and set to null in onDestroy. Outside that window,
   * getConsumerGoogleMapAsync does nothing.
   */
  private MapController mapController;
  /**
   * Kept in a field so onDestroyView can unregister it. The FragmentLayoutListener added in
   * onViewCreated is not kept.
   */
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  /**
   * Package-level accessor for the listener classes. Returns null before onCreate and after
   * onDestroy.
   */
  static MapController getMapController(ConsumerMapFragment fragment) {
    return fragment.mapController;
  }

  /**
   * Sets a single callback object which will be triggered when the {@link ConsumerGoogleMap}
   * instance is ready to be used.
   *
   * <p>This calls {@link SupportMapFragment#getMapAsync(OnMapReadyCallback)} of the superclass.
   *
   * @param mapReadyCallback The callback to be invoked once the map is ready to be used.
   */
  public void getConsumerGoogleMapAsync(ConsumerGoogleMap.ConsumerMapReadyCallback mapReadyCallback) {
    // Errors and runtime exceptions are reported and then rethrown unchanged, so reporting never
    // hides a failure from the caller.
    try {
      // Without a controller, the callback is dropped and never fires.
      if (mapController != null) {
        // The ready callback is set before registering, so it is already in place whenever
        // onMapReady reaches the controller.
        mapController.setReadyCallback(mapReadyCallback);
        // Goes through super because this class's own getMapAsync always throws.
        super.getMapAsync(mapController);
      }
    } catch (Error | RuntimeException e) {
      ErrorReporter.report(e);
      throw e;
    }
  }

  /**
   * Plain GoogleMap callbacks are refused so every caller goes through getConsumerGoogleMapAsync
   * and gets a ConsumerGoogleMap.
   */
  @Override
  public void getMapAsync(OnMapReadyCallback callback) {
    throw new UnsupportedGetMapAsyncException();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    try {
      super.onCreate(savedInstanceState);

      // Every onCreate builds a fresh controller bound to this fragment, replacing any earlier
      // one.
      mapController = new MapController();
      mapController.initialize(this, MapFactory.create());
    } catch (Error | RuntimeException e) {
      ErrorReporter.report(e);
      throw e;
    }
  }

  @Override
  public void onDestroy() {
    try {
      super.onDestroy();

      if (mapController != null) {
        // Clearing the field makes later getConsumerGoogleMapAsync calls no-ops instead of
        // reaching a destroyed controller.
        mapController.destroy();
        mapController = null;
      }

      if (layoutListener != null) {
        // Removal only happens while getView() still returns a view; if it is null here, nothing
        // is unregistered.
        View parent = getView();
        if (parent != null) {
          parent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
      }
    } catch (Error | RuntimeException e) {
      ErrorReporter.report(e);
      throw e;
    }
  }

  @Override
  public void onDestroyView() {
    try {
      View parent = getView();
      if (layoutListener != null && parent != null) {
        parent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        layoutListener = null;
      }
      super.onDestroyView();
    } catch (Error | RuntimeException e) {
      ErrorReporter.report(e);
      throw e;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    try {
      super.onViewCreated(view, savedInstanceState);

      // Two listeners go on the same view; only the second is stored for removal.
      view.getViewTreeObserver().addOnGlobalLayoutListener(new FragmentLayoutListener(this, view));

      layoutListener = new LayoutListener(this, view);
      view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    } catch (Error | RuntimeException e) {
      ErrorReporter.report(e);
      throw e;
    }
  }
}
