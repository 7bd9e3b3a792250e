package com.ralrivio.ngp.car_ride_ui.activebooking.activebookingchangepayment

import android.view.View
import com.ralrivio.ngp.car_ride_ui.databinding.DialogActiveBookingChangePaymentBinding

// Creates the dialog's ViewBinding from its inflated root view.
internal object ActiveBookingChangePaymentFragmentBinder :
    (View) -> DialogActiveBookingChangePaymentBinding by DialogActiveBookingChangePaymentBinding::bind
