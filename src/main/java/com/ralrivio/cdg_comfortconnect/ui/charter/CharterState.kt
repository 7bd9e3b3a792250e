package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckoutStep

/**
 * The charter booking flow: the step shown ([currentPageIndex] into [PAGES]), what each step has gathered
 * (the form, the session's [referenceId], the chosen buses and add-ons, the points of contact, the card), whether
 * the step's data lets the flow move on ([visible]) and the dialog over it.
 */
data class CharterState(
    val currentPageIndex: Int = 0,
    val isMainScreen: Boolean = false,
    val subScreen: SubScreen = SubScreen.Main,
    val visible: Boolean = false,
    val bookingForm: BookingForm? = null,
    val referenceId: String = "",
    /** The buses chosen. */
    val fleets: List<FleetsDm> = emptyList(),
    /** The buses on offer for the trip. */
    val currentFleets: List<FleetsDm> = emptyList(),
    val addOns: List<AddOn> = emptyList(),
    val showAddOn: Boolean = false,
    val pocs: List<ContactForm> = listOf(ContactForm.empty()),
    val cardRegRef: String = "",
    val purposeOfTrip: String? = null,
    val remarks: String? = null,
    val discount: Double? = null,
    val promoCodeStatus: CheckoutStep? = null,
    val dateCheckout: String = "",
    val timeCheckout: String = "",
    val priceCheckout: Double? = null,
    val policyString: String = "",
    val isLoading: Boolean = false,
    val dialog: CharterDialog = CharterDialog.Idle,
    val errorWarning: Throwable? = null,
) {
    /** The step's name. */
    val page: String get() = PAGES.getOrElse(currentPageIndex) { "" }

    // The names the charter's screens read these under.
    val currentStep: String get() = page
    val currentStepIndex: Int get() = currentPageIndex
    val steps: List<String> get() = PAGES
    val screen: SubScreen get() = subScreen
    /** The booking session the bus, add-on and checkout steps work on. */
    val bookingSummary: String get() = referenceId
    val contacts: List<ContactForm> get() = pocs
    val validToContinue: Boolean get() = visible
    val amount: Double? get() = priceCheckout
    val terms: String get() = policyString
    val tripPurpose: String? get() = purposeOfTrip

    companion object {
        val PAGES = listOf("Booking", "Bus Type", "Add-ons", "Checkout")
    }
}

sealed class CharterSideEffect {
    object ExitBooking : CharterSideEffect()
    object ExitCharter : CharterSideEffect()
    object BookingSubmitted : CharterSideEffect()
    object BookingFailed : CharterSideEffect()
    data class ShowError(val message: String) : CharterSideEffect()
}
