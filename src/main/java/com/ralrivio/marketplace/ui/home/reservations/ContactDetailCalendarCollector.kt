/*
 * Applies the restaurant's custom checkboxes from each successful booking-calendar state to the
 * contact form. It first stores the list on the view model, then either detaches the checkbox
 * adapter from the form adapter or attaches it and fills it.
 */
package com.ralrivio.marketplace.ui.home.reservations

import kotlinx.coroutines.flow.collectLatest
import com.ralrivio.marketplace.util.UiResource

class ContactDetailCalendarCollector(private val contactDetailFragment: ContactDetailFragment) {
    suspend operator fun invoke() {
        contactDetailFragment.viewModel.bookingCalendarStateFlow.collectLatest {
            when(it) {
                is UiResource.Success -> {
                    val data = it.data
                    contactDetailFragment.viewModel.setCheckboxes(data.restaurantConfig.customCheckboxes)
                    // An empty list removes the checkbox section entirely; states other than
                    // Success leave whatever section was last shown in place.
                    if(data.restaurantConfig.customCheckboxes.isEmpty()) {
                        contactDetailFragment.contactDetailsFormAdapter.removeAdapter(contactDetailFragment.customCheckboxAdapter)
                    }
                    else {
                        contactDetailFragment.contactDetailsFormAdapter.addAdapter(contactDetailFragment.customCheckboxAdapter)
                        contactDetailFragment.customCheckboxAdapter.submitCustomCheckboxList(data.restaurantConfig.customCheckboxes)
                    }
                }
                else -> {

                }
            }
        }
    }

}
