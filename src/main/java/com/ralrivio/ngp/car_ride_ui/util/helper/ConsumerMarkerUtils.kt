/*
 * Builds the Google Maps marker and polyline styles that a ConsumerController draws for a ride: a
 * vehicle marker icon, transparent icons for the other marker types, and a route polyline colored
 * by traffic. setCustomMarkersAndPolylineStyle is the entry point. It awaits getTaxiMarkerOptions,
 * which either loads a remote take-over icon sized by decideCarTakeOverIconSize or picks a bundled
 * drawable from the vehicle's category, company and model. Every bundled drawable goes through
 * toBitmapDescriptor, which draws it at a dp size converted to pixels. Polyline width and colors
 * come from an optional PolyLineConfig, and each falls back to a default when missing.
 */
package com.ralrivio.ngp.car_ride_ui.util.helper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.ralrivio.core.config.model.PolyLineConfig
import com.ralrivio.core.extensions.dpToPixels
import com.ralrivio.ngp.car_ride_ui.R
import com.ralrivio.ngp.car_ride_ui.util.MapUtils
import com.ralrivio.ngp.car_ride_ui.util.extensions.VehicleModel
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.libraries.mapsplatform.transportation.consumer.model.TrafficStyle
import com.google.android.libraries.mapsplatform.transportation.consumer.view.ConsumerController
import timber.log.Timber
import java.util.Locale

object ConsumerMarkerUtils {

    /**
     * Bounds in dp for a take-over icon: a height above the max or a width below the min is
     * rescaled while keeping the aspect ratio.
     */
    private const val CAR_TAKE_OVER_ICON_SIZE_MIN = 20
    private const val CAR_TAKE_OVER_ICON_SIZE_MAX = 100

    private const val PICK_UP_WIDTH_DEFAULT = 24f
    private const val PICK_UP_HEIGHT_DEFAULT = 24f

    private const val VEHICLE_WIDTH_DEFAULT = 24f
    private const val VEHICLE_HEIGHT_DEFAULT = 48f

    /**
     * Route width in dp, used when the config gives no inner stroke width.
     */
    private const val POLYLINE_WIDTH = 5f
    /**
     * Anchor fraction on both axes, so each marker is centered on its map position.
     */
    private const val ANCHOR_VALUE = 0.5f

    /**
     * Only one rule applies per call, and the height cap is checked before the width floor;
     * integer division truncates. For example 80x200 becomes 40x100, 10x30 becomes 20x60, and
     * 30x50 is kept. With no size the icon is 48x96 dp.
     */
    private fun decideCarTakeOverIconSize(originSize: Pair<Int, Int>?): Pair<Float, Float> {
        if (originSize == null) return 48f to 96f
        var originWidth = originSize.first
        var originHeight = originSize.second
        when {
            originHeight > CAR_TAKE_OVER_ICON_SIZE_MAX -> {
                originWidth = originWidth * CAR_TAKE_OVER_ICON_SIZE_MAX / originHeight
                originHeight = CAR_TAKE_OVER_ICON_SIZE_MAX
            }

            originWidth < CAR_TAKE_OVER_ICON_SIZE_MIN -> {
                originHeight = originHeight * CAR_TAKE_OVER_ICON_SIZE_MIN / originWidth
                originWidth = CAR_TAKE_OVER_ICON_SIZE_MIN
            }
        }
        return originWidth.toFloat() to originHeight.toFloat()
    }

    /**
     * Starts from the blue icon and changes it only for category 0 or 1, so a null or other
     * category keeps blue. Inputs are lowercased with the given locale before the substring
     * checks.
     */
    private fun getDefaultTaxiIcon(
        context: Context,
        vehicleCategory: Int? = null,
        vehicleModel: String? = null,
        vehicleCompany: String? = null,
        vehicleModelDesc: String? = null,
        locale: Locale = Locale.getDefault()
    ): BitmapDescriptor {
        var vehicleCompanyIcon = R.drawable.ic_car_blue_odrd
        val company = vehicleCompany.orEmpty().lowercase(locale)
        val model = vehicleModel.orEmpty().lowercase(locale)
        val modelDesc = vehicleModelDesc.orEmpty().lowercase(locale)

        Timber.d("model: $model, modelDesc: $modelDesc, company: $company, vehicleCategory: $vehicleCategory")
        vehicleCategory?.let {
            when (vehicleCategory) {
                0 -> {
                    // Checks run top to bottom and the first match wins, so a company containing
                    // "prime" beats any model match. If nothing matches, or for "comfort", the
                    // icon stays blue. A null MVP_LIST counts as no match.
                    when {
                        company.contains("prime") -> vehicleCompanyIcon = R.drawable.ic_car_copper_odrd

                        company.contains("citycab") -> vehicleCompanyIcon = R.drawable.ic_car_yellow_odrd

                        model.contains("mercedes") -> vehicleCompanyIcon = R.drawable.ic_car_white_odrd

                        model.contains("vellfire") -> vehicleCompanyIcon = R.drawable.ic_car_white_vellfire

                        VehicleModel.MVP_LIST?.any { model.contains(it) } == true -> vehicleCompanyIcon = R.drawable.ic_taxi_white_viano

                        model.contains("lexus") || modelDesc.contains("lexus") -> vehicleCompanyIcon = R.drawable.ic_car_lexus_odrd

                        model.contains("alphard") -> vehicleCompanyIcon = R.drawable.ic_car_alphard

                        model.contains("noah") || model.contains("sienta") -> vehicleCompanyIcon = R.drawable.ic_taxi_blue_noah

                        company.contains("comfort") -> vehicleCompanyIcon = R.drawable.ic_car_blue_odrd
                    }
                }

                1 -> {
                    vehicleCompanyIcon = R.drawable.ic_car_grey_odrd
                }
            }
        }

        // Every bundled vehicle icon is drawn at 24x48 dp, whichever drawable was chosen.
        return toBitmapDescriptor(
            context = context,
            resourceId = vehicleCompanyIcon,
            newWidth = dpToPixels(VEHICLE_WIDTH_DEFAULT, context),
            newHeight = dpToPixels(VEHICLE_HEIGHT_DEFAULT, context),
        )
    }

    /**
     * Used for the marker types that should show nothing: a centered 24x24 dp transparent icon.
     */
    private fun getTransparentMarkerOptions(context: Context): MarkerOptions = MarkerOptions().anchor(
        ANCHOR_VALUE,
        ANCHOR_VALUE
    )
        .icon(
            toBitmapDescriptor(
                context = context,
                resourceId = R.drawable.ic_transparent,
                newWidth = dpToPixels(PICK_UP_WIDTH_DEFAULT, context),
                newHeight = dpToPixels(PICK_UP_HEIGHT_DEFAULT, context),
            )
        )

    /**
     * A width or height of zero or less falls back to the drawable's intrinsic size. Otherwise the
     * drawable is stretched to fill the requested bitmap, because its bounds are set to the canvas
     * size. Throws IllegalArgumentException when the resource cannot be loaded.
     */
    private fun toBitmapDescriptor(
        context: Context,
        @DrawableRes resourceId: Int,
        newWidth: Int = 0,
        newHeight: Int = 0
    ): BitmapDescriptor {
        val vectorDrawable =
            AppCompatResources.getDrawable(context, resourceId)
                ?: throw IllegalArgumentException("Invalid resource ID")

        val bitmap = Bitmap.createBitmap(
            if (newWidth > 0) newWidth else vectorDrawable.intrinsicWidth,
            if (newHeight > 0) newHeight else vectorDrawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * A null or empty take-over URL goes straight to the bundled icon. Otherwise the remote image
     * is loaded at the decided size, and the bundled icon is used only if that load yields null.
     * zIndex 1 draws the vehicle above markers with a lower z-index.
     */
    suspend fun getTaxiMarkerOptions(
        context: Context,
        vehicleCategory: Int? = null,
        vehicleModel: String? = null,
        vehicleCompany: String? = null,
        vehicleModelDesc: String? = null,
        carTakeOverIcon: String? = null,
        carTakeOverIconSize: Pair<Int, Int>? = null,
        locale: Locale = Locale.getDefault()
    ): MarkerOptions {
        val vehicleCompanyIcon = if (carTakeOverIcon.isNullOrEmpty()) {
            getDefaultTaxiIcon(
                context = context,
                vehicleCategory = vehicleCategory,
                vehicleModel = vehicleModel,
                vehicleCompany = vehicleCompany,
                vehicleModelDesc = vehicleModelDesc,
                locale = locale
            )
        } else {
            val iconSize = decideCarTakeOverIconSize(carTakeOverIconSize)
            val carTakeOverBitmap = MapUtils.loadBitmapDescriptor(
                context = context,
                url = carTakeOverIcon,
                width = dpToPixels(iconSize.first, context),
                height = dpToPixels(iconSize.second, context)
            )

            carTakeOverBitmap ?: run {
                Timber.tag("RideDetailAds").d("carTakeOverBitmap is null")
                getDefaultTaxiIcon(
                    context = context,
                    vehicleCategory = vehicleCategory,
                    vehicleModel = vehicleModel,
                    vehicleCompany = vehicleCompany,
                    vehicleModelDesc = vehicleModelDesc,
                    locale = locale
                )
            }
        }

        return MarkerOptions().anchor(ANCHOR_VALUE, ANCHOR_VALUE).zIndex(1f).icon(vehicleCompanyIcon)
    }

    suspend fun setCustomMarkersAndPolylineStyle(
        consumerController: ConsumerController,
        context: Context,
        vehicleCategory: Int?,
        vehicleModel: String?,
        vehicleCompany: String?,
        vehicleModelDesc: String?,
        carTakeOverIcon: String?,
        carTakeOverIconSize: Pair<Int, Int>?,
        polyLineConfig: PolyLineConfig?,
        shouldShowRoutePolyline: Boolean = true
    ) {
        Timber.d("setCustomMarkersAndPolylineStyle: : model: $vehicleModel, modelDesc: $vehicleModelDesc, company: $vehicleCompany, vehicleCategory: $vehicleCategory")
        val consumerMapStyle = consumerController.consumerMapStyle
        // No locale is passed here, so the bundled icon choice uses the default locale.
        val vehicleMarkerOptions = getTaxiMarkerOptions(
            context = context,
            vehicleCategory = vehicleCategory,
            vehicleModel = vehicleModel,
            vehicleCompany = vehicleCompany,
            vehicleModelDesc = vehicleModelDesc,
            carTakeOverIcon = carTakeOverIcon,
            carTakeOverIconSize = carTakeOverIconSize
        )

        // The inner stroke width, in dp, sets the whole line width; the outer stroke only supplies
        // the color.
        val polyLineWidth = polyLineConfig?.innerStroke?.width?.toFloat() ?: POLYLINE_WIDTH
        val convertedPolyLineWidth = dpToPixels(polyLineWidth, context).toFloat()

        // toColorInt throws IllegalArgumentException on a malformed hex string. Only a missing
        // value falls back to blue_80, which is also the fallback for both traffic colors.
        val polylineOuterColor = polyLineConfig?.outerStroke?.colorHex?.toColorInt()
            ?: ContextCompat.getColor(context, R.color.blue_80)

        val polylineSlowTrafficColor = polyLineConfig?.slowTrafficColorHex?.toColorInt()
            ?: ContextCompat.getColor(context, R.color.blue_80)

        val polylineJamTrafficColor = polyLineConfig?.trafficJamColorHex?.toColorInt()
            ?: ContextCompat.getColor(context, R.color.blue_80)

        val transparentMarkerOptions = getTransparentMarkerOptions(context)

        val polylineOptions = PolylineOptions()
            .width(convertedPolyLineWidth)
            .color(polylineOuterColor)
            .geodesic(true)
            .visible(shouldShowRoutePolyline).apply {
                // Clickable is turned off only when traffic is enabled; otherwise the
                // PolylineOptions default is kept.
                if (polyLineConfig?.isTrafficEnabled == true) {
                    clickable(false)
                }
            }

        // The polyline and its traffic styles share shouldShowRoutePolyline, so hiding the route
        // also hides the traffic coloring.
        consumerMapStyle.apply {
            // Marker type 1 shows the vehicle icon; types 2-4 get a transparent icon
            setMarkerStyleOptions(1, vehicleMarkerOptions)
            setMarkerStyleOptions(2, transparentMarkerOptions)
            setMarkerStyleOptions(3, transparentMarkerOptions)
            setMarkerStyleOptions(4, transparentMarkerOptions)

            setPolylineStyleOptions(1, polylineOptions)

            // Traffic types 1-3 take the outer, slow traffic and traffic jam colors
            setPolylineTrafficStyle(
                1, TrafficStyle.builder().setTrafficVisibility(shouldShowRoutePolyline)
                    .setTrafficColor(1, polylineOuterColor).build()
            )

            setPolylineTrafficStyle(
                1,
                TrafficStyle.builder().setTrafficVisibility(shouldShowRoutePolyline)
                    .setTrafficColor(2, polylineSlowTrafficColor).build()
            )

            // This final style carries all three traffic colors together.
            setPolylineTrafficStyle(
                1,
                TrafficStyle.builder().setTrafficVisibility(shouldShowRoutePolyline)
                    .setTrafficColor(1, polylineOuterColor)
                    .setTrafficColor(2, polylineSlowTrafficColor)
                    .setTrafficColor(3, polylineJamTrafficColor).build()
            )
        }
    }
}
