/*
 * Builds Google Maps markers for the current location, pickup and destination points. Icons are
 * drawn either from drawables or from inflated views rendered to bitmaps.
 * populateBookingMapMarkers is the main path: it records the addresses as Crashlytics keys and
 * converts them to LatLng. It then uses the map projection to choose a left or right anchor letter
 * and picks a marker view per point from odrdStatus. Each point goes to addMarkerIfViewNotNull,
 * which adds the marker through getGMapMarker and collects it into the returned list. The object
 * keeps no state besides its anchor constants.
 */
package com.ralrivio.core.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import com.ralrivio.core.R
import com.ralrivio.core.ngp.model.NgpAddress
import com.ralrivio.core.ngp.model.getAddressString
import com.ralrivio.core.ngp.model.getMarkerAddress
import com.ralrivio.core.ngp.model.getSelectedAddressRef
import com.ralrivio.core.ngp.model.getSelectedChildNameCompat
import com.ralrivio.core.ngp.model.toGMapLatLng
import com.ralrivio.core.util.extension.createBitmapFromView
import com.ralrivio.core.util.extension.getFirstButLastDestinationMarker
import com.ralrivio.core.util.extension.getFirstDestinationMarker
import com.ralrivio.core.util.extension.getIntermediateDestinationMarkerDot
import com.ralrivio.core.util.extension.getPickupMarker
import com.ralrivio.core.util.extension.getPickupMarkerDot
import com.ralrivio.core.util.extension.getSecondDestinationMarker
import com.ralrivio.core.util.mapripple.UiUtil
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerGoogleMap
import com.google.firebase.crashlytics.FirebaseCrashlytics

object MapUtils {


    /**
     * These are horizontal anchor fractions of the icon width. 0.15 puts the coordinate near the
     * icon's left edge (type D), 0.85 near its right edge (type F), and 0.5 centres it for any
     * other type. The V value of 1 pins the icon's bottom edge to the coordinate.
     */
    val ANCHOR_U_LEFT = 0.15F
    val ANCHOR_U_RIGHT = 0.85F
    val ANCHOR_U_CENTER = 0.5F
    val ANCHOR_V_BOTTOM = 1F

    /**
     * The default anchor of 0.5, 0.5 centres the icon on the point. The drawable is forced
     * non-null with !!, so a null drawable throws instead of returning null. The result is null
     * only when addMarker itself returns null.
     */
    fun populateCurrentLocationGMapMarker(
        context: Context,
        googleMap: GoogleMap,
        lat: Double,
        lng: Double,
        anchorU: Float = 0.5F,
        anchorV: Float = 0.5F,
        zIndex: Float = 0F
    ): Marker? {
        return googleMap.addMarker(
            MarkerOptions()
                .title("current_location")
                .icon(
                    UiUtil.drawableToBitmapDescriptor(
                        ContextCompat.getDrawable(context, R.drawable.ic_current_location_map)!!
                    )
                )
                .position(LatLng(lat, lng))
                .anchor(anchorU, anchorV).zIndex(zIndex)
        )
    }


    /**
     * Builds the same current_location marker as the GoogleMap overload, but adds it through a
     * ConsumerGoogleMap.
     */
    fun populateCurrentLocationGMapMarker(
        context: Context,
        googleMap: ConsumerGoogleMap,
        lat: Double,
        lng: Double,
        anchorU: Float = 0.5F,
        anchorV: Float = 0.5F,
        zIndex: Float = 0F
    ): Marker? {
        return googleMap.addMarker(
            MarkerOptions()
                .title("current_location")
                .icon(
                    UiUtil.drawableToBitmapDescriptor(
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_current_location_map
                        )!!
                    )
                )
                .position(LatLng(lat, lng))
                .anchor(anchorU, anchorV).zIndex(zIndex)
        )
    }



    /**
     * A marker is added only when the position, the view and the address are all non-null;
     * otherwise the call does nothing, so callers may pass nulls for points that should not show.
     * The anchor letter D maps to the left anchor and F to the right; null, E or any other value
     * maps to the centre.
     */
    private fun addMarkerIfViewNotNull(
        title: String,
        googleMap: ConsumerGoogleMap,
        latLng: LatLng?,
        anchorType: String?,
        viewGroup: View?,
        latestAddress: NgpAddress?,
        list: MutableList<Marker>
    ) {
        if (latLng != null && viewGroup != null && latestAddress != null) {
            val gMapMarker = getGMapMarker(
                title,
                googleMap,
                latLng,
                anchorType.let {
                    when (anchorType) {
                        "D" -> ANCHOR_U_LEFT
                        "F" -> ANCHOR_U_RIGHT
                        else -> ANCHOR_U_CENTER
                    }
                },
                ANCHOR_V_BOTTOM,
                viewGroup,
                latestAddress
            )
            // addMarker may return null, and then the point is left out of the list without any
            // error.
            if (gMapMarker != null) list.add(gMapMarker)
        }
    }


    /**
     * Renders viewGroup into a bitmap to use as the icon. The marker's tag is set to the address
     * string, or null when latestAddress is null.
     */
    private fun getGMapMarker(
        title: String,
        googleMap: ConsumerGoogleMap,
        latLng: LatLng,
        anchorU: Float,
        anchorV: Float,
        viewGroup: View,
        latestAddress: NgpAddress?
    ): Marker? {
        return googleMap.addMarker(
            MarkerOptions().position(latLng)
                .title(title)
                .anchor(anchorU, anchorV)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        createBitmapFromView(viewGroup)
                    )
                )
        )?.also {
            it.tag = latestAddress?.getAddressString()
        }
    }

    /**
     * Classifies where latLng falls on the screen under the current camera: D when its projected x
     * is left of the middle, F otherwise, and E when there is no point. For example, with
     * screenWidth 1080 the middle is 540, so x 300 gives D and x 540 gives F.
     */
    private fun getMarkerTypePositionScreen(
        projection: Projection,
        latLng: LatLng?,
        screenWidth: Int
    ): String {
        return latLng?.let { l ->
            val point = projection.toScreenLocation(l)
            if (point.x < screenWidth / 2) "D" else "F"
        } ?: "E"
    }

    /**
     * Unlike the current-location helpers, a null drawable here yields a null result and adds no
     * marker, rather than throwing.
     */
    fun populateStcPickUpMarker(
        context: Context,
        googleMap: ConsumerGoogleMap,
        lat: Double,
        lng: Double,
        anchorU: Float = 0.5F,
        anchorV: Float = 0.5F,
        zIndex: Float = 0F
    ): Marker? {
        return ContextCompat.getDrawable(
            context, R.drawable.ic_stc_pickup
        )?.let {
            googleMap.addMarker(
                MarkerOptions()
                    .title("stc_pickup_location")
                    .icon(
                        UiUtil.drawableToBitmapDescriptor(it)
                    )
                    .position(LatLng(lat, lng))
                    .anchor(anchorU, anchorV).zIndex(zIndex)
            )
        }
    }

    /**
     * The anchor 0.5, 1 puts the bottom centre of the pin on latLng. A null map does nothing, the
     * added marker is not returned, and a null drawable throws.
     */
    fun addVehicleSearchGMarker(map: GoogleMap?, latLng: LatLng, context: Context) {
        if (map != null) {
            map.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 1f)
                    .icon(
                        UiUtil.drawableToBitmapDescriptor(
                            ContextCompat.getDrawable(context, R.drawable.ic_pin_location_green)!!
                        )
                    )
            )
        }
    }

    /**
     * Returns only the markers that were actually added, in the order pickup, first destination,
     * second destination.
     */
    fun populateBookingMapMarkers(
        context: Context,
        screenWidth: Int,
        googleMap: ConsumerGoogleMap,
        pickupAddressEntity: NgpAddress,
        firstDestinationAddressEntity: NgpAddress?,
        secondDestinationAddressEntity: NgpAddress?,
        odrdStatus: Int?
    ): MutableList<Marker> {

        // The addresses are written as Crashlytics keys before any map work, so a crash later in
        // this method carries them. With one destination it is logged as destination; with two,
        // the first is logged as intermediate and the second as destination.
        FirebaseCrashlytics.getInstance().apply {
            setCustomKey("pickup", pickupAddressEntity.toString())

            if (secondDestinationAddressEntity == null) {
                setCustomKey(
                    "destination",
                    firstDestinationAddressEntity.toString()
                )
            } else {
                setCustomKey(
                    "intermediate",
                    firstDestinationAddressEntity.toString()
                )
                setCustomKey(
                    "destination",
                    secondDestinationAddressEntity.toString()
                )
            }
        }

        val inflater = LayoutInflater.from(context)
        val list = mutableListOf<Marker>()
        // With no first destination, the map cannot zoom in past level 16. This preference is set
        // on the map and stays after the call returns.
        if (firstDestinationAddressEntity == null) {
            googleMap.setMaxZoomPreference(16F)
        }
        val pickupLatLng = pickupAddressEntity.toGMapLatLng()

        // A destination gets a position only when getSelectedAddressRef is non-empty. Otherwise
        // destinationLatLng stays null, and its marker is skipped later even if a view was built.
        val destinationLatLng =
            firstDestinationAddressEntity?.let { address ->
                address.takeIf { ade ->
                    ade.getSelectedAddressRef().isNotEmpty()
                }?.let { selectedAddress ->
                    selectedAddress.toGMapLatLng()
                }
            }

        // Despite its name, this holds the second destination's position, under the same non-empty
        // selected-reference rule.
        val intermediateLatLng =
            secondDestinationAddressEntity?.let { address ->
                address.takeIf { ade ->
                    ade.getSelectedAddressRef().isNotEmpty()
                }?.let { selectedAddress ->
                    selectedAddress.toGMapLatLng()
                }
            }


        // The projection reflects the camera at this moment, so every D/F choice below follows the
        // map as it is currently positioned.
        val projection = googleMap.projection

        // Computed on every call. When intermediateLatLng is null this is E, so any
        // second-destination marker is centred.
        val intermediateAnchorType =
            getMarkerTypePositionScreen(projection, intermediateLatLng, screenWidth)

        var pickupAnchorType: String? = null
        // An odrdStatus of 2 or 3 gets a full pickup marker whose side follows its screen
        // position. Any other status, null included, gets a dot with pickupAnchorType left null,
        // which centres it.
        val pickupMarkerView = when {
            listOf(2, 3).contains(odrdStatus) -> {
                pickupAnchorType =
                    getMarkerTypePositionScreen(projection, pickupLatLng, screenWidth)
                getPickupMarker(
                    inflater,
                    pickupAddressEntity.getMarkerAddress(),
                    pickupAnchorType,
                    pickupAddressEntity.getSelectedChildNameCompat()

                )
            }

            else -> {
                getPickupMarkerDot(
                    inflater,
                    pickupAddressEntity.getMarkerAddress()
                )
            }
        }

        var destinationAnchorType: String? = null
        // With two destinations, status 4 shows the first as an intermediate dot with no anchor
        // type, and 7 or 8 shows a full first-destination marker. With one destination, only
        // status 4 shows a marker. Every other combination leaves the view null, so no
        // first-destination marker is added.
        val destinationMarkerView = when {
            firstDestinationAddressEntity != null -> when {
                secondDestinationAddressEntity != null -> when (odrdStatus) {
                    4 -> {
                        getIntermediateDestinationMarkerDot(
                            inflater,
                            firstDestinationAddressEntity.getMarkerAddress()
                        )
                    }
                    7, 8 -> {
                        destinationAnchorType =
                            getMarkerTypePositionScreen(projection, destinationLatLng, screenWidth)
                        getFirstDestinationMarker(
                            inflater,
                            firstDestinationAddressEntity.getMarkerAddress(),
                            destinationAnchorType,
                            firstDestinationAddressEntity.getSelectedChildNameCompat()
                        )
                    }
                    else -> null
                }
                else -> when (odrdStatus) {
                    4 -> {
                        destinationAnchorType =
                            getMarkerTypePositionScreen(projection, destinationLatLng, screenWidth)
                        getFirstButLastDestinationMarker(
                            inflater,
                            firstDestinationAddressEntity.getMarkerAddress(),
                            destinationAnchorType,
                            firstDestinationAddressEntity.getSelectedChildNameCompat()
                        )
                    }
                    else -> null
                }
            }
            else -> null
        }

        // The second destination shows only for statuses 4, 7 and 8, using the side computed
        // earlier from the same projection.
        val intermediateMarkerView = when {
            secondDestinationAddressEntity != null -> when (odrdStatus) {
                4, 7, 8 -> {
                    getSecondDestinationMarker(
                        inflater,
                        secondDestinationAddressEntity.getMarkerAddress(),
                        intermediateAnchorType,
                        secondDestinationAddressEntity.getSelectedChildNameCompat()
                    )
                }
                else -> null
            }
            else -> null
        }

        addMarkerIfViewNotNull(
            "pickup",
            googleMap,
            pickupLatLng,
            pickupAnchorType,
            pickupMarkerView,
            pickupAddressEntity,
            list
        )

        addMarkerIfViewNotNull(
            "first_destination",
            googleMap,
            destinationLatLng,
            destinationAnchorType,
            destinationMarkerView,
            firstDestinationAddressEntity,
            list
        )

        addMarkerIfViewNotNull(
            "second_destination",
            googleMap,
            intermediateLatLng,
            intermediateAnchorType,
            intermediateMarkerView,
            secondDestinationAddressEntity,
            list
        )

        // Returns a new list on each call.
        return list
    }
}
