/*
 * Drives a multi-step charter booking flow through an Orbit MVI container whose CharterState names
 * the current page. The screen calls next() and considerBackPress(), and both branch on that page
 * name. Going forward, the step's data goes to its use case (start a session, save fleets, save
 * add-ons or submit), and moveForward() runs only after that call returns. Going back from Add-ons
 * or Bus Type first clears what was chosen on that page. The reference id returned by the start
 * step is kept in state and passed to every later use case, while most other public methods just
 * wrap a matching Action helper in an intent.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons.SaveAddons
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets.SaveFleets
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.SubmitBookingSession
import com.ralrivio.cdg_comfortconnect.domain.interactor.tnc.GetBookingPolicy
import com.ralrivio.cdg_comfortconnect.domain.model.fleets.FleetsDm
import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout.CheckoutStep
import com.ralrivio.core.model.taxi.AddressDomain
import kotlinx.coroutines.delay
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container
import com.ralrivio.cdg_comfortconnect.domain.model.AddOn
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import timber.log.Timber
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.addons.SaveAddonsParams
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.fleets.SaveFleetsParams
import com.ralrivio.cdg_comfortconnect.domain.model.ServiceTypeUtils
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.StartBookingSession

class CharterViewModel(
    private val startBookingSession: StartBookingSession,
    private val saveFleets: SaveFleets,
    private val saveAddons: SaveAddons,
    private val submitBookingSession: SubmitBookingSession,
    internal val getBookingPolicy: GetBookingPolicy
) : ViewModel(),
    ContainerHost<CharterState, CharterSideEffect> {
    /**
     * Starts from a default CharterState, and container only exposes this same object. Inside
     * intent and reduce blocks, a plain `state` resolves to the lambda receiver's current
     * snapshot, not to this field.
     */
    private val state = container<CharterState, CharterSideEffect>(
        CharterState()
    )
    override val container: Container<CharterState, CharterSideEffect>
        get() = state

    /**
     * Back handling depends on the page name in state, so a page missing from these branches falls
     * into the generic else case.
     */
    fun considerBackPress() = intent {
        when (state.page) {
            "Booking" -> {
                // On the first page, back leaves the booking flow instead of paging back, and it
                // also sets isMainScreen.
                postSideEffect(CharterSideEffect.ExitBooking)
                reduce {
                    this.state.copy(
                        isMainScreen = true
                    )
                }
            }

            "Add-ons" -> {
                reduce {
                    // Drops the add-ons picked on this page before stepping back, so the selection
                    // is not kept in state once the user leaves the step.
                    this.state.copy(addOns = listOf())
                }
                moveToPrevious()
            }

            "Bus Type" -> {
                reduce {
                    // Clears the chosen fleets for the same reason before returning to the
                    // previous step.
                    this.state.copy(fleets = emptyList())
                }
                moveToPrevious()
            }

            else -> {
                // Every other page both steps back and posts ExitCharter.
                moveToPrevious()
                postSideEffect(CharterSideEffect.ExitCharter)
            }
        }
    }

    /** Back on the checkout step, as when the checkout failed and is tried again. */
    fun starterCheckout() = intent {
        // If "Checkout" were missing from PAGES, indexOf would return -1 and store that as the
        // page index.
        reduce { state.copy(currentPageIndex = CharterState.PAGES.indexOf("Checkout")) }
    }

    fun dismissErrorDialog() = intent {
        dismissErrorDialogAction()
    }

    fun fetchPolicy() = intent {
        // The block restarts each time the container gains subscribers again, so the policy is
        // fetched anew after the screen resubscribes.
        repeatOnSubscription {
            fetchPolicyInnerAction(this@CharterViewModel)
        }
    }

    fun moveToMain() = intent {
        moveToMainAction()
    }

    fun moveToPoc() = intent {
        moveToPocAction()
    }

    fun moveToPrevious() = intent {
        moveToPreviousAction()
    }

    fun next() = intent {

        // Each branch launches its own intent. A page with no use case, such as any name not
        // listed, does nothing, and the page only advances from inside a step method after its
        // call succeeds.
        when (state.page) {
            "Booking" -> {
                startBookingSession()
            }

            "Bus Type" -> {
                saveFleets()
            }

            "Add-ons" -> {
                saveAddons()
            }

            "Checkout" -> {
                submitBookingSession()
            }

            else -> {}
        }
    }

    fun onAddOnChanged(isValid: Boolean, addOns: List<AddOn>) = intent {
        onAddOnChangedAction(isValid, addOns)
    }

    fun onBookingFormChanged(isValid: Boolean, bookingForm: BookingForm?) = intent {
        onBookingFormChangedAction(isValid, bookingForm)
    }

    fun onCheckOutChanged(
        purpose: String?,
        remarks: String?,
        isValid: Boolean,
        discount: Double?,
        promoCodeStatus: CheckoutStep
    ) = intent {
        onCheckOutChangedAction(isValid, promoCodeStatus, purpose, remarks, discount)
    }

    fun onChooseBusChanged(isValid: Boolean, chosenBus: List<FleetsDm>) = intent {
        onChooseBusChangedAction(isValid, chosenBus)
    }

    fun removeContactForm(form: ContactForm) = intent {
        removeContactFormAction(form)
    }

    fun saveAvailableFleets(fleets: List<FleetsDm>) = intent {
        saveAvailableFleetsAction(fleets)
    }

    fun showAndHideLoadingDialog(show: Boolean) = intent {
        showAndHideLoadingDialogAction(show)
    }

    fun storeContactForm(contacts: List<ContactForm>) = intent {
        storeContactFormAction(contacts)
    }

    fun storeCreditCardRef(cardRef: String) = intent {
        storeCreditCardRefAction(cardRef)
    }

    fun submitBookingSession() = intent {
        runCatching {
            showAndHideLoadingDialog(true)
            // If the booking form or its service type is null, error() throws while the params are
            // being built, before execute runs, and runCatching routes that to onFailure.
            submitBookingSession.execute(
                SubmitBookingSession.SubmitBookingParams(
                    referenceId = state.referenceId,
                    serviceType = state.bookingForm?.serviceType?.code
                        ?: error("Service Type shouldn't be empty"),
                    cardRegRef = state.cardRegRef,
                    pocs = state.pocs,
                    purposeOfTrip = state.purposeOfTrip,
                    remarks = state.remarks,
                )
            )
        }.onSuccess {
            reduce {
                // A successful submit replaces the whole state with defaults, dropping the
                // reference id, form, contacts and card ref, so a new booking starts empty.
                CharterState()
            }
            showAndHideLoadingDialog(false)
            postSideEffect(CharterSideEffect.BookingSubmitted)
        }.onFailure { error ->
            showErrorDialog(error)
            // On failure the state, including the reference id, is left as it was, so
            // starterCheckout() can return to this step and retry.
            postSideEffect(CharterSideEffect.BookingFailed)
        }
    }

    private fun moveForward() = intent {
        moveForwardAction()
    }

    private fun saveAddons() = intent {
        // The loading dialog is hidden and the page advanced only if execute returns without
        // throwing. On an error, the ShowError effect carries the message, or "Error" when the
        // throwable has none.
        try {
            showAndHideLoadingDialog(true)
            saveAddons.execute(
                SaveAddonsParams(
                    referenceId = state.referenceId,
                    addons = state.addOns
                )
            )
            showAndHideLoadingDialog(false)
            moveForward()
        } catch (err: Throwable) {
            postSideEffect(
                CharterSideEffect.ShowError(
                    err.message ?: "Error"
                )
            )
            showErrorDialog(err)
        }
    }

    private fun saveFleets() = intent {
        try {
            showAndHideLoadingDialog(true)
            saveFleets.execute(
                SaveFleetsParams(
                    referenceId = this@intent.state.referenceId,
                    fleets = state.fleets
                )
            )
            showAndHideLoadingDialog(false)
            moveForward()
        } catch (err: Throwable) {
            showErrorDialog(err)
            postSideEffect(CharterSideEffect.ShowError(err.message ?: "Error"))
        }
    }

    private fun showErrorDialog(e: Throwable) = intent {
        showErrorDialogAction(e)
    }

    private fun startBookingSession() = intent {
        runCatching {
            showAndHideLoadingDialog(true)
            val bookingForm = state.bookingForm
            val serviceType = bookingForm?.serviceType
            // Missing form fields fall back to defaults: an empty bus type, "Standard" as the
            // service group, empty AddressDomain objects, 0 for the pickup time and passenger
            // count.
            startBookingSession.execute(
                StartBookingSession.StartBookingParams(
                    type = "",
                    busType = bookingForm?.serviceType?.code ?: "",
                    serviceGroupId = bookingForm?.serviceGroup?.name ?: "Standard",
                    pickupAddress = bookingForm?.pickupAddress ?: AddressDomain(),
                    dropOffAddress = bookingForm?.dropOffAddress ?: AddressDomain(),
                    pickupDatetime = bookingForm?.pickupDatetime ?: 0,
                    returnDate = if (serviceType != null && ServiceTypeUtils.check(serviceType)) {
                        // The one duration value goes to returnDate when ServiceTypeUtils.check
                        // passes, and to tripDuration otherwise. For example, a duration of 3 with
                        // check true gives returnDate 3 and tripDuration 0. With a null service
                        // type, both are 0.
                        bookingForm?.duration ?: 0
                    } else 0,
                    tripDuration = if (serviceType != null && !ServiceTypeUtils.check(serviceType)) {
                        bookingForm?.duration ?: 0
                    } else 0,
                    flightNumber = bookingForm?.flightNumber ?: "",
                    returnPickupAddress = bookingForm?.returnPickupAddress,
                    returnDropoffAddress = bookingForm?.returnDropoffAddress,
                    passengers = bookingForm?.passenger ?: 0,
                    luggage = bookingForm?.luggage,
                )
            )
        }.onFailure { err ->
            Timber.e(err)
            // The flow stays on this step, with an empty reference, and reports the error
            reduce {
                // The dialog is reset to Idle here directly, not through
                // showAndHideLoadingDialog(false).
                this.state.copy(
                    dialog = CharterDialog.Idle,
                    referenceId = ""
                )
            }
            showErrorDialog(err)
        }.onSuccess { reference ->
            delay(1000L)
            reduce {
                this.state.copy(
                    dialog = CharterDialog.Idle,
                    referenceId = reference.orEmpty()
                )
            }
            moveForward()
        }
    }
}
