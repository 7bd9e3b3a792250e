/*
 * Fetches the profile through the view model, and for each emitted profile builds a mobile-save
 * request and navigates to OTP verification with it; collectLatest restarts that block when a
 * newer profile arrives.
 */
package com.ralrivio.taxi_ui.activebooking

import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.core.extensions.formatBirthDate
import com.ralrivio.core.util.orEmpty
import com.ralrivio.navigation.keys.VerifyOtpKey
import kotlinx.coroutines.flow.collectLatest

// Opens OTP verification for the verified mobile number, filled in from the latest profile
private suspend fun ActiveBookingFragment.loadProfile() {
  // The verified country code and mobile number each fill two request fields, nullable text fields
  // fall back through orEmpty, the push token comes from the view model, and one flag is fixed at
  // true.
  viewModel.fetchProfile()
    .collectLatest { profile ->
      navigator.navigate(
        VerifyOtpKey().withRequest(
          ProfileMobileSaveRequest(
            authPrefs.verifiedCountryCode,
            authPrefs.verifiedMobileNumber,
            authPrefs.verifiedCountryCode,
            authPrefs.verifiedMobileNumber,
            profile.paxName.orEmpty(),
            profile.salutation.orEmpty(),
            profile.email.orEmpty(),
            viewModel.pushToken,
            profile.cdgNewsPush,
            profile.cdgNewsSms,
            profile.cdgNewsEmail,
            profile.extNewsPush,
            profile.extNewsSms,
            profile.extNewsEmail,
            profile.survey,
            true,
            formatBirthDate(profile.birthDate),
            profile.sendEmailEreceipt,
            profile.displayAds,
          ),
        )
      )
    }
}
