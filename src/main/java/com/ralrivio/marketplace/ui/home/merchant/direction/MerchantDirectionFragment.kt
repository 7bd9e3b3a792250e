/*
 * Shows one merchant's position on a map, using either a Google or a Huawei map depending on the
 * phone type, and lets the user ask how to get there. onViewCreated picks the map, registers this
 * fragment as its ready callback and starts collecting the merchant address state; it then fills
 * the toolbar from the navigation arguments and wires the directions button. When a map becomes
 * ready, it gets a marker for the user's location from the shared view model and one for the
 * merchant, and the camera is fitted around both. Tapping the button logs an event and asks the
 * view model to resolve the merchant's address; a successful result is handed to the host
 * activity.
 */
package com.ralrivio.marketplace.ui.home.merchant.direction

import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import com.ralrivio.core.marketplace.data.model.MerchantDirection
import com.ralrivio.marketplace.R
import com.ralrivio.marketplace.databinding.MerchantDirectionFragmentBinding
import com.ralrivio.marketplace.provider.PickupDropOffProvider
import com.ralrivio.marketplace.ui.AddressEntityState
import com.ralrivio.marketplace.ui.MarketplaceViewModel
import com.ralrivio.marketplace.ui.base.BaseMPFragment
import com.ralrivio.marketplace.ui.base.PhoneType
import com.ralrivio.marketplace.ui.util.FragmentViewBindingDelegate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.CameraUpdateFactory as GoogleCameraUpdateFactory
import com.google.android.gms.maps.OnMapReadyCallback as GoogleOnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory as GoogleBitmapDescriptorFactory
import com.huawei.hms.maps.CameraUpdateFactory
import com.huawei.hms.maps.HuaweiMap
import com.huawei.hms.maps.MapView
import com.huawei.hms.maps.OnMapReadyCallback
import com.huawei.hms.maps.model.BitmapDescriptorFactory
import com.huawei.hms.maps.model.LatLng as HuaweiLatLng
import com.huawei.hms.maps.model.LatLngBounds as HuaweiLatLngBounds
import com.huawei.hms.maps.model.MarkerOptions as HuaweiMarkerOptions
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber
import com.ralrivio.marketplace.navigation.MarketplaceNavigator
import com.ralrivio.marketplace.navigation.NavMap

/**
 * Implements both map-ready callbacks, but each one checks getPhoneType, so only the callback
 * matching the device's phone type sets up a map.
 */
class MerchantDirectionFragment :
    BaseMPFragment(R.layout.merchant_direction_fragment),
    GoogleOnMapReadyCallback, OnMapReadyCallback {
    private val binding by FragmentViewBindingDelegate(MerchantDirectionFragmentBinding::class.java, this)
    /**
     * Filled from the navigation arguments in setUp. While it is null, both map callbacks skip the
     * merchant marker and leave the merchant point out of the camera bounds.
     */
    private var merchantDirection: MerchantDirection? = null
    /**
     * Shared with the activity, so the user location and the address state flow here are the same
     * instances other screens see.
     */
    private val marketplaceViewModel: MarketplaceViewModel by sharedViewModel()

    private val args by navArgs<MerchantDirectionFragmentArgs>()

    private val navMap: NavMap by inject()
    /**
     * Lazy, so the navigator is taken from the injected NavMap on first use rather than when the
     * fragment is built.
     */
    private val navigator: MarketplaceNavigator by lazy { navMap.navigator() }

    private var googleMap: GoogleMap? = null
    private var hMap: HuaweiMap? = null
    private var mMapView: MapView? = null

    companion object {
        /**
         * Only MIN_MAP_ZOOM and MAX_MAP_ZOOM are read, and only by the Huawei path; the Google
         * path sets its own limits of 5 and 20.
         */
        const val DEFAULT_MAP_ZOOM = 16f
        const val MIN_MAP_ZOOM = 12f
        const val MAX_MAP_ZOOM = 17f

        /**
         * Key under which saved state for the Huawei MapView is looked up in onViewCreated.
         */
        const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
    }

    /**
     * The click does not navigate by itself. The address request's result comes back through
     * merchantAddressStatFlow, which onViewCreated collects.
     */
    private fun actions() {
        binding.btnHowToGetThere.setOnClickListener {
            trackEvent(
                MerchantDirectionEvent(
                    latitude = args.merchant.lat,
                    longitude = args.merchant.long,
                    merchantId = args.merchant.id,
                    vendorName = args.merchant.title
                )
            )
            marketplaceViewModel.fetchMerchantAddressByLatLng(
                args.merchant.lat,
                args.merchant.long,
                args.merchant.address,
                false
            )
        }
    }

    /**
     * Runs at the end of onViewCreated, after the map callbacks have been registered.
     */
    private fun setUp() {
        merchantDirection = args.merchant

        merchantDirection?.let { merchant ->
            binding.toolbar.title = merchant.title
            // The address is rendered through getHtmlText rather than set as plain text.
            binding.tvAddress.text = getHtmlText(merchant.address)
        }

        binding.toolbar.let {
            it.setNavigationIcon(ContextCompat.getDrawable(requireContext(), R.drawable.ic_back))
            it.setNavigationOnClickListener {
                Timber.d("DD " + marketplaceViewModel.isFromListing.value!!)
                handleBackPress()
            }
        }
    }

    override fun handleBackPress() {
        navigator.navigateBack()
    }

    /**
     * Configures the Google map only on GMS phones; on other phones googleMap stays null, so every
     * later googleMap?. call here does nothing.
     */
    override fun onMapReady(map: GoogleMap) {
        if (getPhoneType() == PhoneType.GMS) {
            googleMap = map
            googleMap?.uiSettings?.isMapToolbarEnabled = false
            googleMap?.uiSettings?.isCompassEnabled = false
            googleMap?.uiSettings?.isTiltGesturesEnabled = false
            googleMap?.isBuildingsEnabled = false

            googleMap?.apply {
                setMinZoomPreference(5f)
                setMaxZoomPreference(20f)
            }

            // Reading resources needs an attached context, so the padding is skipped if the
            // fragment has already been detached.
            if (context != null) {
                googleMap?.setPadding(
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                )
            }
        }

        // If no user location has been emitted yet, no markers are drawn and the camera is not
        // moved.
        val userLatLng = (marketplaceViewModel.userLocationStateFlow.value as Location?)
        if (userLatLng != null) {
            googleMap?.addMarker(
                MarkerOptions().position(LatLng(userLatLng.latitude, userLatLng.longitude))
                    .title("")
                    .icon(
                        MapMarkerIcons.userLocationIcon(requireContext())
                            ?.let { GoogleBitmapDescriptorFactory.fromBitmap(it) }
                    )
            )
            // The bounds always contain the user's point and add the merchant's point when one is
            // set. With only the user's point, the bounds collapse to that single point.
            val builder =
                LatLngBounds.Builder().include(LatLng(userLatLng.latitude, userLatLng.longitude))
            merchantDirection?.let {
                googleMap?.addMarker(
                    MarkerOptions().position(LatLng(it.lat, it.long))
                        .title("")
                        .anchor(0.5f, 0.5f)
                        .icon(
                            MapMarkerIcons.merchantMarkerIcon(requireContext(), it.title)
                                ?.let { bitmap -> GoogleBitmapDescriptorFactory.fromBitmap(bitmap) }
                        )
                )
                builder.include(LatLng(it.lat, it.long))
            }
            // The full screen size in pixels is passed, so this overload of newLatLngBounds does
            // not depend on the map view having been laid out. The bounds are fitted to the screen
            // rather than to the map view.
            val width: Int = resources.displayMetrics.widthPixels
            val height: Int = resources.displayMetrics.heightPixels
            // Padding of 78dp converted to pixels; for example, at a density of 2.0 this is 156
            // px.
            val padding: Int = MapMarkerIcons.dpToPx(78f, requireContext()) // offset from edges of the map

            googleMap?.moveCamera(
                GoogleCameraUpdateFactory.newLatLngBounds(
                    builder.build(),
                    width,
                    height,
                    padding
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The layout must contain a SupportMapFragment with this id; the non-null cast throws
        // otherwise.
        val googleMapFragment =
            childFragmentManager.findFragmentById(R.id.map_fragment) as SupportMapFragment

        mMapView = binding.mapView

        when (getPhoneType()) {
            is PhoneType.HMS -> {
                // Restores the Huawei MapView's state from the saved bundle when the fragment is
                // recreated; on first creation this is null.
                val mapViewBundle = savedInstanceState?.getBundle(MAPVIEW_BUNDLE_KEY)
                mMapView?.onCreate(mapViewBundle)
                mMapView?.getMapAsync(this)
                // On HMS phones the Google map fragment is removed, so only the Huawei MapView is
                // shown.
                childFragmentManager.beginTransaction().remove(googleMapFragment).commit()
                mMapView?.visibility = View.VISIBLE
            }

            is PhoneType.GMS -> {
                googleMapFragment.getMapAsync(this)
                childFragmentManager.beginTransaction().show(googleMapFragment).commit()
                mMapView?.visibility = View.GONE
            }

            else -> {
                // Phones that are neither GMS nor HMS get no map at all. Both map views are
                // hidden, and neither onMapReady runs.
                childFragmentManager.beginTransaction().remove(googleMapFragment).commit()
                mMapView?.visibility = View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on the next start.
            // The current address state is therefore collected again each time the view returns to
            // the foreground.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    marketplaceViewModel.merchantAddressStatFlow.collect {
                        // Only Success states are acted on. The host activity must implement
                        // PickupDropOffProvider, or the cast throws when a result arrives.
                        if (it is AddressEntityState.Success) {
                            (activity as PickupDropOffProvider).selectAddress(
                                addressEntity = it.addressEntity,
                                userLocation = marketplaceViewModel.userLocationStateFlow.value as Location?,
                                isFromTaxiSide = it.isFromTaxiSide,
                                merchantId = args.merchant.id
                            )
                        }
                    }
                }
            }
        }

        setUp()
        actions()

    }

    /**
     * The Huawei counterpart of the Google callback. It also ignores a null map and non-HMS
     * phones.
     */
    override fun onMapReady(map: HuaweiMap?) {
        if (map != null && getPhoneType() == PhoneType.HMS) {
            hMap = map

            hMap?.uiSettings?.isMapToolbarEnabled = false
            hMap?.uiSettings?.isCompassEnabled = false
            hMap?.uiSettings?.isTiltGesturesEnabled = false
            hMap?.isBuildingsEnabled = false
            // Turns on Huawei's built-in my-location layer in addition to the custom user marker
            // added below.
            hMap?.isMyLocationEnabled = true

            hMap?.setMinZoomPreference(MIN_MAP_ZOOM)
            hMap?.setMaxZoomPreference(MAX_MAP_ZOOM)

            // Keeps the camera target inside the rectangle given by these two corners, so the user
            // cannot pan the map's centre outside it.
            hMap?.setLatLngBoundsForCameraTarget(
                HuaweiLatLngBounds(
                    HuaweiLatLng(1.207201, 103.588611),
                    HuaweiLatLng(1.483899, 104.037448)
                )
            )

            if (context != null) {
                hMap?.setPadding(
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                    resources.getDimensionPixelSize(R.dimen.map_padding),
                )
            }

            // Same marker and camera sequence as the Google path. The markers and the bounds fit
            // only happen when a user location is available.
            val userLatLng = (marketplaceViewModel.userLocationStateFlow.value as Location?)
            if (userLatLng != null) {
                hMap?.addMarker(
                    HuaweiMarkerOptions().position(HuaweiLatLng(userLatLng.latitude, userLatLng.longitude))
                        .title("")
                        .icon(BitmapDescriptorFactory.fromBitmap(MapMarkerIcons.userLocationIcon(requireContext())))
                )
                val builder =
                    HuaweiLatLngBounds.Builder()
                        .include(HuaweiLatLng(userLatLng.latitude, userLatLng.longitude))
                merchantDirection?.let {
                    hMap?.addMarker(
                        HuaweiMarkerOptions().position(HuaweiLatLng(it.lat, it.long))
                            .title("")
                            .anchorMarker(0.5f, 0.5f)
                            .icon(
                                BitmapDescriptorFactory.fromBitmap(
                                    MapMarkerIcons.merchantMarkerIcon(
                                        requireContext(),
                                        it.title
                                    )
                                )
                            )
                    )
                    builder.include(HuaweiLatLng(it.lat, it.long))
                }
                val width: Int = resources.displayMetrics.widthPixels
                val height: Int = resources.displayMetrics.heightPixels
                val padding: Int = MapMarkerIcons.dpToPx(78f, requireContext()) // offset from edges of the map

                hMap?.moveCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder.build(),
                        width,
                        height,
                        padding
                    )
                )
            }
        }
    }

}
