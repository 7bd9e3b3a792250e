/*
 * Collects the view model's profile flow and navigates, for each response, to VerifyOtpKey
 * carrying a ProfileMobileSaveRequest built from the auth prefs' verified country code and mobile
 * number plus the response's profile fields.
 */
package com.ralrivio.taxi_ui.booking

import com.ralrivio.auth.api.request.ProfileMobileSaveRequest
import com.ralrivio.core.extensions.formatBirthDate
import com.ralrivio.navigation.keys.VerifyOtpKey
import kotlinx.coroutines.flow.collectLatest

internal suspend fun BookingFragment.fetchAndSaveProfile() {
  // collectLatest cancels an unfinished block when a newer response arrives, and this function
  // suspends until the flow ends; a null name, salutation or email becomes an empty string, and
  // the verified code and number fill two argument pairs.
  viewModel.fetchProfile().collectLatest { response ->
    navigator.navigate(
      VerifyOtpKey().withRequest(
        ProfileMobileSaveRequest(
          fragmentAuthPrefs.verifiedCountryCode,
          fragmentAuthPrefs.verifiedMobileNumber,
          fragmentAuthPrefs.verifiedCountryCode,
          fragmentAuthPrefs.verifiedMobileNumber,
          response.paxName.orEmpty(),
          response.salutation.orEmpty(),
          response.email.orEmpty(),
          viewModel.pushToken,
          response.cdgNewsPush,
          response.cdgNewsSms,
          response.cdgNewsEmail,
          response.extNewsPush,
          response.extNewsSms,
          response.extNewsEmail,
          response.survey,
          true,
          response.birthDate.formatBirthDate(),
          response.sendEmailEreceipt,
          response.displayAds
        )
      )
    )
  }
}
