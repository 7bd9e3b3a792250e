/*
 * Entry points for CharterViewModel's intents, each run inside Orbit's SimpleSyntax scope over
 * CharterState and CharterSideEffect. Most build a reducer and apply it to the scope, or pass
 * straight to a same-package handler. onCheckOutChangedAction is the only one that does work of
 * its own before it hands on.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckoutStep
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax
import org.orbitmvi.orbit.syntax.simple.reduce
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/* CharterViewModel's intents, each handing over to its reducer or handler in this package. */

private typealias CharterScope = SimpleSyntax<CharterState, CharterSideEffect>

/**
 * A new reducer is built on each call and then invoked with this scope.
 */
internal suspend fun CharterScope.dismissErrorDialogAction() = DismissErrorDialogReducer()(this)

/**
 * Unlike the reducers, the collector is given the view model as well as the scope.
 */
internal suspend fun CharterScope.fetchPolicyInnerAction(model: CharterViewModel) = FetchPolicyCollector()(model, this)

internal suspend fun CharterScope.moveForwardAction() = MoveForwardReducer()(this)

internal suspend fun CharterScope.moveToMainAction() = MoveToMainReducer()(this)

internal suspend fun CharterScope.moveToPocAction() = MoveToPocReducer()(this)

internal suspend fun CharterScope.moveToPreviousAction() = MoveToPreviousReducer()(this)

/**
 * The values go into the reducer's constructor, and only the scope is passed when it is invoked.
 */
internal suspend fun CharterScope.onAddOnChangedAction(isValid: Boolean, addOns: List<AddOn>) =
    AddOnChangedReducer(isValid, addOns)(this)

internal suspend fun CharterScope.onBookingFormChangedAction(isValid: Boolean, bookingForm: BookingForm?) =
    onBookingFormChanged(isValid, bookingForm)

internal suspend fun CharterScope.onChooseBusChangedAction(isValid: Boolean, chosenBus: List<FleetsDm>) =
    onChooseBusChanged(isValid, chosenBus)

/** Keeps the checkout's purpose, remarks and discount, then the step's date, time and price. */
internal suspend fun CharterScope.onCheckOutChangedAction(
    isValid: Boolean,
    promoCodeStatus: CheckoutStep,
    purpose: String?,
    remarks: String?,
    discount: Double?,
) {
    // The reduce comes first, so the reads of state below already see the new purpose, remarks,
    // discount and promo status.
    reduce { state.copy(purposeOfTrip = purpose, remarks = remarks, discount = discount, promoCodeStatus = promoCodeStatus) }
    // The epoch milliseconds are read in the Asia/Singapore zone whatever the device's zone is.
    // With no form or no pickup time, pickup is null.
    val pickup = state.bookingForm?.pickupDatetime?.let { Instant.ofEpochMilli(it).atZone(ZoneId.of("Asia/Singapore")) }
    // The date is formatted as day, short month name and four-digit year, and the time as 12-hour
    // clock with AM or PM. A null pickup passes empty strings for both.
    onCheckOutChanged(
        isValid,
        promoCodeStatus,
        pickup?.format(DateTimeFormatter.ofPattern("dd MMM yyyy")).orEmpty(),
        pickup?.format(DateTimeFormatter.ofPattern("hh:mm a")).orEmpty(),
        discount,
    )
}

internal suspend fun CharterScope.removeContactFormAction(form: ContactForm) = removeContactForm(form)

internal suspend fun CharterScope.saveAvailableFleetsAction(fleets: List<FleetsDm>) = saveAvailableFleets(fleets)

internal suspend fun CharterScope.showAndHideLoadingDialogAction(show: Boolean) = showAndHideLoadingDialog(show)

internal suspend fun CharterScope.showErrorDialogAction(e: Throwable) = showErrorDialog(e)

internal suspend fun CharterScope.storeContactFormAction(contacts: List<ContactForm>) = storeContactForm(contacts)

internal suspend fun CharterScope.storeCreditCardRefAction(cardRef: String) = storeCreditCardRef(cardRef)
