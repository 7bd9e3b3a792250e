/*
 * Maps vehicle attributes to drawable resources. getCircularVehicleImage picks the car image and
 * getCarColorIconTag picks a small colour tag. Both lowercase their inputs and test substrings in
 * a fixed priority order, so the first matching branch wins. defaultDriverPhoto exposes the
 * placeholder driver image.
 */
package com.ralrivio.ngp.car_ride_ui.util.extensions

import com.ralrivio.ngp.car_ride_ui.R
import timber.log.Timber
import java.util.Locale

fun getDefaultDriverPhoto(): Int {
    return R.drawable.ic_default_driver_photo
}

/**
 * Java callers see this property's getter as defaultDriverPhotoRes.
 */
@get:JvmName("defaultDriverPhotoRes")
val defaultDriverPhoto: Int get() = getDefaultDriverPhoto()

fun getCircularVehicleImage(
    vehicleCompany: String?,
    vehicleModel: String?,
    vehicleModelDesc: String?,
    vehicleCategory: Int? = 0,
    locale: Locale = Locale.getDefault(),
): Int {
    val iconCar: Int
    // Category 1 returns the PHC image regardless of company or model. Any other value, including
    // null, goes through the substring checks.
    if (vehicleCategory == 1) {
        iconCar = R.drawable.ic_phc_vehicle
    } else {
        /* company: CityCab, colour: yellow
        model: mercedes, colour: white
        company = PRIME, colour: copper
        company = COMFORT, colour: blue
         */
        val company = vehicleCompany.orEmpty().lowercase(locale)
        val model = vehicleModel.orEmpty().lowercase(locale)
        val modelDesc = vehicleModelDesc.orEmpty().lowercase(locale)
        Timber.d("company: $company, model: $model, modelDesc: $modelDesc")

        // Order decides overlaps. For example, company "CityCab" with model "Mercedes" gives the
        // yellow image because the citycab check comes first.
        iconCar = when {
            modelDesc.contains("6 seater vellfire") -> R.drawable.ic_taxi_vellfire
            company.contains(CompanyCategory.CITYCAB) -> R.drawable.ic_taxi_yellow
            model.contains("mercedes") -> R.drawable.ic_taxi_white
            VehicleModel.MVP_LIST.any { model.contains(it) } -> R.drawable.ic_taxi_mpv
            model.contains("lexus") || modelDesc.contains("lexus") -> R.drawable.ic_taxi_lexus
            model.contains("alphard") -> { R.drawable.ic_taxi_alphard }
            else -> if (company.contains(CompanyCategory.COMFORT)) {
                R.drawable.ic_taxi_blue
            } else if (company.contains(CompanyCategory.PRIME)) {
                R.drawable.ic_driver_car_copper
            } else {
                R.drawable.ic_taxi_blue
            }
        }
    }
    return iconCar
}

fun getCarColorIconTag(
    vehicleCategory: Int? = null,
    vehicleModel: String? = null,
    vehicleCompany: String? = null,
    vehicleModelDesc: String? = null
): Int? {
    // Unlike getCircularVehicleImage, this lowercases with Kotlin's locale-independent lowercase()
    // and takes no locale argument.
    val company = vehicleCompany.orEmpty().lowercase()
    val model = vehicleModel.orEmpty().lowercase()
    val modelDesc = vehicleModelDesc.orEmpty().lowercase()
    Timber.d("model: $model, modelDesc: $modelDesc, company: $company, vehicleCategory: $vehicleCategory")
    // Category 1 gets no tag, and null or any value other than 0 or 1 gets blue. This means the
    // default call with no arguments returns the blue tag.
    return when (vehicleCategory) {
        1 -> {
            null
        }

        0 -> {
            when {
                // Here company is checked before model, so the results differ from the image
                // function. For example, Prime with model "Mercedes" gives the copper tag, whereas
                // getCircularVehicleImage shows the white car. Vellfire is also matched on model
                // here, not on modelDesc.
                company.contains(CompanyCategory.PRIME) -> R.drawable.ic_type_copper_taxi
                company.contains(CompanyCategory.CITYCAB) -> R.drawable.ic_type_yellow_taxi
                model.contains("mercedes") ||
                        model.contains("vellfire" ) ||
                        VehicleModel.MVP_LIST.any { model.contains(it) } -> {
                    R.drawable.ic_type_white_taxi
                }
                model.contains("lexus") ||
                        modelDesc.contains("lexus") -> R.drawable.ic_type_white_taxi
                model.contains("alphard") -> R.drawable.ic_type_black_taxi
                // This branch returns the same blue tag as the else branch.
                company.contains(CompanyCategory.COMFORT) ||
                        model.contains("noah") ||
                        model.contains("sienta") -> R.drawable.ic_type_blue_taxi
                else -> R.drawable.ic_type_blue_taxi
            }
        }
        else -> {
            R.drawable.ic_type_blue_taxi
        }
    }
}
