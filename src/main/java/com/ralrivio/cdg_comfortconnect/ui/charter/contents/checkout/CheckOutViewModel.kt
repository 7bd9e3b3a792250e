/*
 * Keeps the checkout screen's state in an Orbit MVI container and turns UI actions into reduced
 * state, and most actions then post a StateUpdated effect carrying the new state. Applying or
 * removing a promo code calls a domain interactor inside runCatching. On success, either call
 * re-runs doOnInit with the stored referenceId to reload the booking session, which streams
 * booking details into state.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.checkout

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.interactor.promo.ApplyPromoCode
import com.ralrivio.cdg_comfortconnect.domain.interactor.promo.RemovePromoCode
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.viewmodel.container
import com.ralrivio.cdg_comfortconnect.domain.model.promo.ApplyPromoParams
import com.ralrivio.cdg_comfortconnect.domain.interactor.form.session.GetBookingSession
import timber.log.Timber
import com.ralrivio.cdg_comfortconnect.domain.model.promo.RemovePromoParams

class CheckOutViewModel(
    private val applyPromoCode: ApplyPromoCode,
    private val removePromoCode: RemovePromoCode,
    private val getBookingSession: GetBookingSession
): ViewModel(), ContainerHost<CheckOutState, CheckOutEffect> {

    /**
     * Every intent below reads and reduces this single state, which starts from CheckOutState
     * defaults.
     */
    override val container: Container<CheckOutState, CheckOutEffect> = container(CheckOutState())

    fun applyPromoCode() = intent {
        // An empty code is treated as a request to remove the promo, which runs in its own intent.
        if (state.promoCode.isEmpty()) {
            removePromoCode()
            return@intent
        }

        val result = runCatching {
            // Without booking details the id is an empty string and the interactor is still
            // called.
            val id = state.bookingDetails?.bookingId.orEmpty()
            applyPromoCode.execute(ApplyPromoParams(id, state.promoCode, state.referenceId))
        }

        result.onFailure { throwable ->
            Timber.e(throwable)
            reduce { state.copy(step = CheckoutStep.Failed) }
            // Posted after reduce, so the effect carries the Failed step.
            postSideEffect(CheckOutEffect.StateUpdated(state))
        }
        result.onSuccess {
            reduce { state.copy(step = CheckoutStep.Applied) }
            postSideEffect(CheckOutEffect.StateUpdated(state))
            // Reloads the booking so its details reflect the applied code; referenceId was stored
            // in state by doOnInit's onStart.
            doOnInit(state.referenceId)
        }
    }

    fun changeCheckBox(checked: Boolean) = intent {
        reduce { state.copy(isChecked = checked) }
        postSideEffect(CheckOutEffect.StateUpdated(state))
    }

    fun clearCache() = intent {
        // Resets to defaults without posting an effect, so StateUpdated observers are not told.
        reduce { CheckOutState() }
    }

    fun doOnInit(referenceId: String) = intent {
        // A null flow does nothing. onStart stores referenceId and sets loading before the first
        // emission. catch only logs, so loading stays true after an error. Equal consecutive
        // bookings are skipped.
        getBookingSession.execute(GetBookingSession.Params(referenceId))
            ?.onStart { reduce { state.copy(loading = true, referenceId = referenceId) } }
            ?.catch { Timber.e(it) }
            ?.distinctUntilChanged()
            ?.collect { booking ->
                reduce { state.copy(bookingDetails = booking, loading = false) }
                postSideEffect(CheckOutEffect.StateUpdated(state))
            }
    }

    fun removePromoCode() = intent {

        val result =
            runCatching { removePromoCode.execute(RemovePromoParams(state.referenceId, state.bookingDetails?.bookingId.orEmpty())) }

        // Failure only logs: state and step stay unchanged and no effect is posted.
        result.onFailure { throwable ->
            Timber.e(throwable)
        }
        result.onSuccess {
            // Clears the stored code so the field empties along with the Removed step.
            reduce { state.copy(promoCode = "", step = CheckoutStep.Removed) }
            postSideEffect(CheckOutEffect.StateUpdated(state))
            doOnInit(state.referenceId)
        }
    }

    fun storePromoCode(code: String) = intent {
        reduce { state.copy(promoCode = code, step = CheckoutStep.Entered) }
        postSideEffect(CheckOutEffect.StateUpdated(state))
    }

    fun storePurpose(purpose: String) = intent {
        reduce { state.copy(purpose = purpose) }
        postSideEffect(CheckOutEffect.StateUpdated(state))
    }

    fun storeRemarks(remarks: String) = intent {
        reduce { state.copy(remarks = remarks) }
        postSideEffect(CheckOutEffect.StateUpdated(state))
    }


}
