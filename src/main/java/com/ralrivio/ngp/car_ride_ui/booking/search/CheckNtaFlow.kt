/*
 * Reads the screen's SearchingArgs from the fragment arguments and asks the view model whether the
 * NTA flow should start. The check uses the booking's pickup, product, vehicle type, fallback fare
 * and current fare version, and the answer is passed to handleNTAFlow.
 */
package com.ralrivio.ngp.car_ride_ui.booking.search

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import com.ralrivio.core.extensions.getRequireArguments
import com.ralrivio.navigation.keys.SearchingArgs

internal suspend fun SearchingFragment.checkNtaFlow() {
    val requireArguments: Bundle = getRequireArguments()
    // Typed getParcelable is only used above API 33
    val parcelable = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
        requireArguments.getParcelable("key", SearchingArgs::class.java)
    } else {
        requireArguments.getParcelable<Parcelable>("key") as? SearchingArgs
    }
    // The arguments must hold a SearchingArgs under "key"; a missing or mistyped value throws
    // here.
    val args = parcelable!!
    viewModel.shouldKickInNTAFlow(
        args.bookingPayload.extractPickUp(),
        args.bookingPayload.productId,
        args.bookingPayload.vehicleTypeId,
        args.bookingPayload.fallbackFareId,
        viewModel.currentFareVersion,
    ).also {
        handleNTAFlow(it)
    }
}
