/*
 * Reads the SearchingKey from the fragment arguments and starts a booking request from it, handing
 * the result to onNtaFlowRequested.
 */
package com.ralrivio.taxi_ui.booking.search

import android.os.Build
import android.os.Parcelable
import com.ralrivio.core.extensions.getRequireArguments
import com.ralrivio.navigation.keys.SearchingKey

internal suspend fun SearchingFragment.restoreSearchState() {
        val requireArguments = getRequireArguments()
        // Above API 33 the typed getParcelable overload is used; otherwise a plain Parcelable is
        // read and cast, which gives null on a type mismatch.
        val parcelable = if (Build.VERSION.SDK_INT > 33) {
            requireArguments.getParcelable("key", SearchingKey::class.java)
        } else {
            requireArguments.getParcelable<Parcelable>("key") as? SearchingKey
        }
        // A missing or wrongly typed key throws NullPointerException here.
        val searchingKey = parcelable!!
        val bookingRequest = searchingKey.bookingRequest
        // The surge flag comes from the view model, not from the key.
        viewModel.requestBooking(
            searchingKey.firstDestination,
            bookingRequest.productId,
            bookingRequest.vehicleTypeId,
            viewModel.isSurgeIndicator()
        ).let { onNtaFlowRequested(it) }
    }
