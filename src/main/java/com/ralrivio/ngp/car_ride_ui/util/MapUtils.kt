/*
 * Places a pickup marker and up to two destination markers on a GoogleMap, fits the camera around
 * them, and separately loads remote images into marker icons. populateBookingMapMarkers records
 * the addresses as Crashlytics keys and sets zoom limits. It then builds one view per stop and
 * turns each view into a bitmap marker through getGMapMarker. The added markers and a bounds box
 * go to animateCameraWithBoundsAndZoom, which leans on the haversine distanceBetween through
 * calculateZoomLevel. loadBitmapDescriptor shares no state with the rest and suspends on the IO
 * dispatcher.
 */
package com.ralrivio.ngp.car_ride_ui.util

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import coil.Coil
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.size.Precision
import coil.size.Scale
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getMarkerAddress
import com.ralrivio.core.ngp.model.getRootAddressRef
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.core.ngp.model.getSelectedChildNameCompat
import com.ralrivio.core.ngp.model.toGMapLatLng
import com.ralrivio.core.util.extension.createBitmapFromView
import com.ralrivio.core.util.extension.getFirstDestinationMarker
import com.ralrivio.core.util.extension.getPickupMarker
import com.ralrivio.core.util.extension.getSecondDestinationMarker
import com.ralrivio.core.util.extension.getSecondDestinationMarkerDot
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object MapUtils {
    /**
     * Anchor fractions of the icon. (0.5, 1) puts the bottom centre of the icon on the coordinate,
     * so the icon sits above the point.
     */
    private const val ANCHOR_U = 0.5f
    private const val ANCHOR_V = 0.5f
    private const val ANCHOR_V_1 = 1F
    /**
     * Near the top edge, so a round-trip destination icon hangs below its point while the pickup
     * icon sits above it, and the two do not stack when both use the same root address.
     */
    private const val ROUND_TRIP_ANCHOR_V = 0.05f
    /**
     * Radius multiplied by the haversine angle in distanceBetween, so distances come out in
     * meters.
     */
    private const val EARTH_RADIUS_IN_METERS = 6371000.0 // meters
    /**
     * Numerator of the zoom formula in calculateZoomLevel, together with DESIRE_PADDING.
     */
    private const val SCALE_FACTOR = 156543.03392
    /**
     * Bounds the computed zoom is clamped to.
     */
    private const val MIN_ZOOM = 1f
    private const val MAX_ZOOM = 21f
    /**
     * Pixel padding for the bounds fit, and also a multiplier in the zoom formula.
     */
    private const val DESIRE_PADDING = 100

    /**
     * Returns only the markers the map actually added. A destination is drawn only when its
     * address is non-null, has a non-empty selected address ref and got a view.
     */
    fun populateBookingMapMarkers(
        context: Context,
        googleMap: GoogleMap,
        pickupAddress: NgpAddress,
        firstDestinationAddress: NgpAddress?,
        secondDestinationAddress: NgpAddress?
    ): List<Marker> {
        val firebaseCrashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()
        firebaseCrashlytics.setCustomKey("pickup", pickupAddress.toString())
        // With two destinations the first is logged as "intermediate"; otherwise it is logged as
        // "destination", which reads "null" when there is none.
        when (secondDestinationAddress) {
            null -> firebaseCrashlytics.setCustomKey("destination", firstDestinationAddress.toString())
            else -> {
                firebaseCrashlytics.setCustomKey("intermediate", firstDestinationAddress.toString())
                firebaseCrashlytics.setCustomKey("destination", secondDestinationAddress.toString())
            }
        }

        val inflater: LayoutInflater = LayoutInflater.from(context)
        // With no destination, the bounds hold only the pickup point, so the 17 cap keeps the
        // bounds fit from zooming to the map's limit. Any destination restores the default range.
        if (firstDestinationAddress == null) {
            googleMap.setMaxZoomPreference(17f)
        } else {
            googleMap.resetMinMaxZoomPreference()
        }

        val pickupLatLng: LatLng = pickupAddress.toGMapLatLng()

        // An empty or missing selected address ref leaves the coordinates null, which later drops
        // this stop from both markers and bounds.
        val firstDestinationLatLng: LatLng? =
            firstDestinationAddress.takeIf { !it?.getSelectedAddressRef().isNullOrEmpty() }
                ?.toGMapLatLng()

        val secondDestinationLatLng: LatLng? =
            secondDestinationAddress.takeIf { !it?.getSelectedAddressRef().isNullOrEmpty() }
                ?.toGMapLatLng()

        val pickupView: View = getPickupMarker(
            layoutInflater = inflater,
            pickupAddress = pickupAddress.getMarkerAddress(),
            markerPosition = "E",
            childName = pickupAddress.getSelectedChildNameCompat(),
        )

        val destView = createFirstDestinationView(
            layoutInflater = inflater,
            firstDestinationAddress = firstDestinationAddress,
            secondDestinationAddress = secondDestinationAddress,
        )

        // Decides both the label style of the second destination and its vertical anchor.
        val isRoundTrip = pickupAddress.getRootAddressRef() ==
                secondDestinationAddress?.getRootAddressRef()

        val secondDestView = createSecondDestinationView(
            layoutInflater = inflater,
            roundTrip = isRoundTrip,
            secondDestinationAddress = secondDestinationAddress
        )

        // These checks only log. A missing view is handled by the null checks below, which skip
        // that marker.
        if (firstDestinationAddress != null && destView == null) {
            Timber.v("First Destination exists but no destinationView, this shouldn't happen")
        }

        if (secondDestinationAddress != null && secondDestView == null) {
            Timber.v("Second Destination exists but no secondDestinationView, this shouldn't happen")
        }

        // Pickup first, then each destination in order. Used both for zoom calculation and as the
        // return value.
        val markers = mutableListOf<Marker>()

        val pickupMarker: Marker? = getGMapMarker(
            "pickup",
            googleMap,
            pickupLatLng,
            ANCHOR_U,
            ANCHOR_V_1,
            pickupView, pickupAddress
        )
        pickupMarker?.let { markers.add(it) }

        if (firstDestinationAddress != null && firstDestinationLatLng != null && destView != null) {
            val destMarker: Marker? =
                getGMapMarker(
                    "first_destination",
                    googleMap,
                    firstDestinationLatLng,
                    ANCHOR_U,
                    ANCHOR_V_1,
                    destView, firstDestinationAddress
                )
            destMarker?.let { markers.add(it) }
        }

        if (secondDestinationAddress != null && secondDestinationLatLng != null && secondDestView != null) {
            val secondDestMarker: Marker? =
                getGMapMarker(
                    "second_destination",
                    googleMap,
                    secondDestinationLatLng,
                    ANCHOR_U,
                    if (isRoundTrip) {
                        ROUND_TRIP_ANCHOR_V
                    } else {
                        ANCHOR_V_1
                    },
                    secondDestView,
                    secondDestinationAddress,
                )
            secondDestMarker?.let { markers.add(it) }
        }

        // Pickup is always included. Each destination with coordinates is included even if its
        // marker could not be added.
        val bounds =
            LatLngBounds.Builder().include(pickupLatLng)

        firstDestinationLatLng?.let { bounds.include(it) }
        secondDestinationLatLng?.let { bounds.include(it) }

        val desireBounds: LatLngBounds = bounds.build()
        animateCameraWithBoundsAndZoom(googleMap, context, desireBounds, markers)
        return markers
    }

    /**
     * this method moves the camera so that the given bounds fit the screen
     */
    private fun animateCameraWithBoundsAndZoom(
        googleMap: GoogleMap,
        context: Context,
        latLngBounds: LatLngBounds,
        markers: List<Marker>
    ) {
        val desireZoomLevel = calculateZoomLevel(markers)
        val desireLatLng = latLngBounds.center
        // Pads inside a viewport the size of the whole display, not the size of the map view.
        val cuMaps = CameraUpdateFactory.newLatLngBounds(
            latLngBounds,
            context.resources.displayMetrics.widthPixels,
            context.resources.displayMetrics.heightPixels,
            DESIRE_PADDING
        )
        val cuZoom = CameraUpdateFactory.newLatLngZoom(desireLatLng, desireZoomLevel)
        // Jumps the camera without animation so the bounds fit with DESIRE_PADDING.
        googleMap.moveCamera(cuMaps)
    }

    /**
     * this method calculates zoom level from the largest distance between the markers
     */
    private fun calculateZoomLevel(markers: List<Marker>): Float {
        // Pairwise maximum: n markers give n(n-1)/2 pairs, so 3 markers give 3 pairs. With fewer
        // than two markers the distance stays 0, the division yields infinity and the zoom clamps
        // to 21. Example: 15,287 m gives log2(15,654,303 / 15,287) ≈ log2(1024) = 10.
        var maxDistance = 0.0
        for (i in 0 until markers.size - 1) {
            for (j in i + 1 until markers.size) {
                val distance: Double =
                    distanceBetween(markers[i].position, markers[j].position)
                if (distance > maxDistance) {
                    maxDistance = distance
                }
            }
        }

        // zoom = log2(SCALE_FACTOR * DESIRE_PADDING / maxDistance)
        val zoomLevel = ln(SCALE_FACTOR * DESIRE_PADDING / maxDistance) / ln(2.0)
        //Ensure that the zoom level is within the valid range of the map
        return zoomLevel.toFloat().coerceIn(MIN_ZOOM, MAX_ZOOM)
    }

    /**
     * this method calculates distance between two locations in GoogleMap
     */
    private fun distanceBetween(latLng1: LatLng, latLng2: LatLng): Double {
        // Haversine on a sphere. Example: two points one degree of latitude apart on the same
        // meridian give c ≈ 0.017453 rad, so about 111,195 m.
        val lat1: Double = Math.toRadians(latLng1.latitude)
        val lat2: Double = Math.toRadians(latLng2.latitude)
        val dLat: Double = Math.toRadians(latLng2.latitude - latLng1.latitude)
        val dLng: Double = Math.toRadians(latLng2.longitude - latLng1.longitude)
        // Square of half the chord length between the points, from 0 for equal points to 1 for
        // antipodes.
        val a: Double = sin(dLat / 2) * sin(dLat / 2) +
                cos(lat1) * cos(lat2) *
                sin(dLng / 2) * sin(dLng / 2)
        // Central angle in radians. atan2 keeps it accurate near 0 and near π.
        val c: Double = 2 * atan2(sqrt(a), sqrt(1 - a))

        return EARTH_RADIUS_IN_METERS * c
    }

    /**
     * this method adds marker label to Google Map
     */
    private fun getGMapMarker(
        title: String,
        googleMap: GoogleMap,
        latLng: LatLng,
        anchorU: Float = ANCHOR_U,
        anchorV: Float = ANCHOR_V,
        view: View,
        address: NgpAddress
    ): Marker? {
        // The icon is a bitmap snapshot of the inflated view. addMarker can return null, so the
        // tag, which is the address text, is set only on a real marker.
        val marker = googleMap.addMarker(
            MarkerOptions()
                .position(latLng)
                .title(title)
                .anchor(anchorU, anchorV)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(createBitmapFromView(view))
                )
        ).apply { this?.tag = address.address }
        return marker
    }

    /**
     * pass image url to this function, then load image from url and convert into BitmapDescriptor
     * for Google Map adding marker custom icon
     */
    suspend fun loadBitmapDescriptor(
        context: Context,
        url: String,
        width: Int,
        height: Int,
        scale: Scale = Scale.FILL,
    ): BitmapDescriptor? = withContext(Dispatchers.IO) {
        try {
            // Uses the app-wide Coil loader, so its memory cache and the enabled disk cache are
            // shared with other image loads.
            val loader = Coil.imageLoader(context)
            // Hardware bitmaps are disabled so the drawable can be drawn into the software
            // ARGB_8888 bitmap below.
            val request = ImageRequest.Builder(context)
                .data(url)
                .precision(Precision.EXACT)
                .scale(scale = scale)
                .size(width, height)
                .allowHardware(false)
                .diskCachePolicy(CachePolicy.ENABLED)
                .build()

            // Failure yields null after a debug log. Success with no drawable also yields null.
            when (val result = loader.execute(request)) {
                is ErrorResult -> {
                    Timber.d("Coil failed to load image: $url. Reason: ${result.throwable.message}")
                    null
                }
                else -> {
                    // The drawable is rendered at exactly width by height, matching the requested
                    // size.
                    result.drawable?.let { drawable ->
                        BitmapDescriptorFactory.fromBitmap(
                            drawable.toBitmap(
                                width, height, Bitmap.Config.ARGB_8888
                            )
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Any thrown exception, such as a malformed URL, is turned into null, so callers only
            // ever see a descriptor or null.
            Timber.d("Loading coil image $url fail: ${e.message}")
            return@withContext null
        }
    }

    /**
     * Null when there is no first destination. With a second stop it gets the full labelled
     * marker; as the only stop it gets a dot showing the raw address.
     */
    private fun createFirstDestinationView(
        layoutInflater: LayoutInflater,
        firstDestinationAddress: NgpAddress?,
        secondDestinationAddress: NgpAddress?,
    ): View? = firstDestinationAddress?.let {
        if (secondDestinationAddress != null) {
            getFirstDestinationMarker(
                layoutInflater = layoutInflater,
                destinationAddress = firstDestinationAddress.getMarkerAddress(),
                markerPosition = "E",
                childName = firstDestinationAddress.getSelectedChildNameCompat(),
            )
        } else {
            getSecondDestinationMarkerDot(
                layoutInflater,
                firstDestinationAddress.address
            )
        }
    }

    /**
     * A round trip gets the labelled marker marked "B"; any other second destination gets a dot
     * with the raw address. Null when absent.
     */
    private fun createSecondDestinationView(
        layoutInflater: LayoutInflater,
        roundTrip: Boolean,
        secondDestinationAddress: NgpAddress?,
    ): View? = secondDestinationAddress?.let {
        if (roundTrip) {
            getSecondDestinationMarker(
                layoutInflater = layoutInflater,
                destinationAddress = secondDestinationAddress.getMarkerAddress(),
                markerPosition = "B",
                childName = secondDestinationAddress.getSelectedChildNameCompat(),
            )
        } else {
            getSecondDestinationMarkerDot(
                layoutInflater,
                secondDestinationAddress.address
            )
        }
    }

}
