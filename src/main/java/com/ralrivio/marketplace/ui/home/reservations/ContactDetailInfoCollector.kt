/*
 * Fills the contact form's name, phone, country-code and email fields from one of two view-model
 * flows, chosen once per call by the booking's edit mode. Later changes to edit mode do not switch
 * flows.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import timber.log.Timber

class ContactDetailInfoCollector(private val contactDetailFragment: ContactDetailFragment) {
    suspend operator fun invoke() {

        // In edit mode the form shows the booking's contact, otherwise the user's own details
        if(contactDetailFragment.viewModel.bookingInfo.isEditMode){
            // Null emissions are skipped, so the fields stay untouched until booking info exists,
            // and collectLatest refills them on each new value.
            contactDetailFragment.viewModel.bookingInfoStateFlow.filterNotNull().collectLatest { bookingInfo ->
                contactDetailFragment.binding.apply {
                    Timber.tag("BookingInfo Code").d(bookingInfo.phoneCountryCode ?: "Empty")
                    Timber.tag("BookingInfo Phone").d(bookingInfo.phoneNumber ?: "Empty")

                    nameEditText.setText(bookingInfo.name)
                    phoneEditText.setText(bookingInfo.phoneNumber)
                    // A country code held on the fragment takes precedence over the stored one.
                    // With newCountryCode null and phoneCountryCode "44" the field reads "+44";
                    // with newCountryCode "1" it reads "+1".
                    phoneCodeText.setText("+${contactDetailFragment.newCountryCode ?: bookingInfo.phoneCountryCode}")
                    emailEditText.setText(bookingInfo.email)

                }
            }
        }
        else {
            // Same null skipping and country-code precedence as above, but fed from the user
            // flow's details instead of the booking.
            contactDetailFragment.viewModel.userSharedFlow.filterNotNull().collectLatest { userInfo ->
                contactDetailFragment.binding.apply {
                    Timber.tag("BookingInfo SCode").d(userInfo.countryCode ?: "Empty")
                    Timber.tag("BookingInfo SPhone").d(userInfo.mobile ?: "Empty")
                    nameEditText.setText(userInfo.name)
                    phoneEditText.setText(userInfo.mobile)
                    phoneCodeText.setText("+${contactDetailFragment.newCountryCode ?: userInfo.countryCode}")
                    emailEditText.setText(userInfo.email)
                }
            }
        }
    }

}
