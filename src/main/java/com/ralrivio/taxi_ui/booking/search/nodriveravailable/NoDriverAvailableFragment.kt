/*
 * Shows a searching-map screen with the opt-in booking form placed in a child container, built
 * from a NoDriverAvailableKey read from the fragment arguments. onViewCreated starts the map and
 * ripple, adds the opt-in child and passes the booking request to the view model. When the map
 * arrives asynchronously, onMapReady marks the pickup point, centres the camera on it and hides
 * the opacity overlay. EventBus events toggle the create-booking container, and both buttons stop
 * the ripple and navigate back.
 */
package com.ralrivio.taxi_ui.booking.search.nodriveravailable

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.ralrivio.core.base.CoreFragment
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.viewBinding
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.core.extensions.getRequireArguments
import com.ralrivio.core.navigation.OnBackPressedListener
import com.ralrivio.core.utils.MapUtils
import com.ralrivio.navigation.keys.NoDriverAvailableKey
import com.ralrivio.taxi_data.local.entities.AddressEntity
import com.ralrivio.taxi_ui.R
import com.ralrivio.taxi_ui.booking.search.mapripple.MapRipple
import com.ralrivio.taxi_ui.booking.search.optin.OptInFragment
import com.ralrivio.taxi_ui.databinding.FragmentNoDriverAvailableBinding
import com.ft.sdk.FTAutoTrack
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.ralrivio.taxi_ui.R.color as AppColorIds
import unnamed.CreateBookingVisibilityEvent
import com.ralrivio.taxi_ui.R.layout as LayoutIds
import unnamed.MapRippleTarget
import unnamed.NoDriverAvailableViewModel
import org.greenrobot.eventbus.Subscribe

class NoDriverAvailableFragment : CoreFragment(LayoutIds.fragment_no_driver_available), OnMapReadyCallback, OnBackPressedListener {

  private var googleMap: GoogleMap? = null

  private val viewBinding: FragmentNoDriverAvailableBinding by viewBinding(
      FragmentNoDriverAvailableBinding::bind)

  /**
   * Built lazily on first use, which is in setupMap during onViewCreated, so requireContext() has
   * a context to resolve the ripple colour; the ripple uses 3 rings at a distance of 500.
   */
  private val mapRipple by lazy { createMapRipple(this) }

  private val viewModel: NoDriverAvailableViewModel by viewModel<NoDriverAvailableViewModel>()

  private val authPrefs: AuthPrefs by inject()

  /**
   * Passes the key's booking request, vehicle/fare list and fare amount to OptInFragment, with
   * true as the last argument. replace swaps out whatever child is already in fl_make_booking, and
   * the child is tagged "OptIn".
   */
  private fun showOptInFragment() {
    val requireArguments = getRequireArguments(this)
    // Above API level 33 the typed getParcelable overload is used; otherwise the untyped call plus
    // a safe cast is used. In both cases `!!` throws if "key" is missing or is not a
    // NoDriverAvailableKey.
    val key: NoDriverAvailableKey =
        (if (Build.VERSION.SDK_INT > 33) {
          requireArguments.getParcelable("key", NoDriverAvailableKey::class.java)
        } else {
          requireArguments.getParcelable<Parcelable>("key") as? NoDriverAvailableKey
        })!!

    val fragment =
        OptInFragment.newInstance(key.bookingRequest, key.vehicleTypeAndFareList, key.fareAmt, true)

    childFragmentManager
        .beginTransaction()
        .replace(
            R.id.fl_make_booking, fragment, "OptIn"
        )
        .l()
  }


  private fun initViewModel() {
    val requireArguments = getRequireArguments(this)
    val key: NoDriverAvailableKey =
        (if (Build.VERSION.SDK_INT > 33) {
          requireArguments.getParcelable("key", NoDriverAvailableKey::class.java)
        } else {
          requireArguments.getParcelable<Parcelable>("key") as? NoDriverAvailableKey
        })!!
    // Only the booking request from the key reaches the view model; the other key fields are used
    // by the UI directly.
    viewModel.setBookingRequest(key.bookingRequest)
  }


  private fun setupMap(view: View, savedInstanceState: Bundle?) {
    // The `as` cast throws if map_container holds no SupportMapFragment, so the layout must
    // declare it there.
    val mapFragment =
        childFragmentManager.findFragmentById(
            R.id.map_container) as SupportMapFragment
    // This fragment receives the map in onMapReady once it is ready, which is after this method
    // returns.
    mapFragment.getMapAsync(this)
    childFragmentManager.beginTransaction().z(mapFragment).j()
    mapRipple.startAnimation()
  }

  private fun createMapRipple(fragment: NoDriverAvailableFragment) =
      MapRipple(fragment)
          .setRippleCount(3)
          .setRippleDistance(500f)
          .setFillColor(
              ContextCompat.getColor(
                  fragment.requireContext(), AppColorIds.ripple_color))

  /**
   * Empty body: while registered through setOnBackPressedListener(this), a back press here takes
   * no action. Leaving the screen goes through the two buttons.
   */
  override fun onBackPressed() {}

  /**
   * Stops the ripple and clears the back listener before goBack(), so the empty onBackPressed no
   * longer applies.
   */
  private fun onCancelClick(view: View) {
    FTAutoTrack.trackViewOnClick(view)
    mapRipple.stopAnimation()
    setOnBackPressedListener(null)
    goBack()
  }

  private fun onCloseClick(view: View) {
    FTAutoTrack.trackViewOnClick(view)
    mapRipple.stopAnimation()
    setOnBackPressedListener(null)
    goBack()
  }

  private fun hideOverlay() {
    viewBinding.viewOpacity.visibility = View.GONE
  }

  @Subscribe
  fun onEvent(event: CreateBookingVisibilityEvent) {
    // launchWhenStarted holds the visibility change until the fragment's lifecycle is at least
    // STARTED.
    lifecycleScope.launchWhenStarted {
      val shouldShowLayout = event.shouldShow()

      viewBinding.flCreateBooking.visibility =
          if (shouldShowLayout) View.VISIBLE else View.GONE
    }
  }

  override fun onMapReady(googleMap: GoogleMap) {
    this.googleMap = googleMap
    googleMap.q()?.a(false)
    val requireArguments = getRequireArguments(this)
    val key: NoDriverAvailableKey =
        (if (Build.VERSION.SDK_INT > 33) {
          requireArguments.getParcelable("key", NoDriverAvailableKey::class.java)
        } else {
          requireArguments.getParcelable<Parcelable>("key") as? NoDriverAvailableKey
        })!!
    val pickupAddress: AddressEntity? = key.pickupAddress
    // context is null when the fragment is detached; in that case padding, marker and camera are
    // skipped, but the overlay is still hidden below.
    val ctx = context

    if (ctx != null) {
      // Pads left, top and right by 16dp each (converted with dpToPixels) and leaves the bottom at
      // 0.
      this.googleMap?.setPadding(
          16f.dpToPixels(ctx),
          16f.dpToPixels(ctx),
          16f.dpToPixels(ctx),
          0)

      // If pickupAddress or its LatLng is null, nothing is drawn. Any exception is only printed,
      // so hideOverlay() still runs.
      try {
        pickupAddress?.newGMapLatLng()?.let { latLng ->
          val map = this.googleMap ?: return@let
          MapUtils.addVehicleSearchGMarker(map, latLng, ctx)
          // Points the ripple at the pickup location and restarts it there, then zooms the camera
          // to level 16 on the same point.
          mapRipple.setTarget(MapRippleTarget(map, latLng))
          mapRipple.startAnimation()
          map.v(CameraUpdateFactory.newLatLngZoom(latLng, 16f))
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }

    hideOverlay()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setOnBackPressedListener(this)
    setupMap(view, savedInstanceState)
    showOptInFragment()
    // The create-booking container starts hidden; only a CreateBookingVisibilityEvent whose
    // shouldShow() is true makes it visible.
    viewBinding.flCreateBooking.visibility = View.GONE
    initViewModel()

    viewBinding.btnTryAgain.setOnClickListener { onCancelClick(it) }
    viewBinding.btnCancel.setOnClickListener { onCloseClick(it) }

  }
}
