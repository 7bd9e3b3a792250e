/*
 * Drives the booking detail screen through an Orbit MVI container: loading merges a booking's
 * detail with the booking policy into one state, and user actions change the dialog and checkbox
 * fields of that state. Load errors are logged, stored in state and posted as a message side
 * effect. No-internet failures also switch the dialog to NoInternet. Cancellation moves the dialog
 * through Submitting to Submitted or Error, and it reads the booking id from state, so doOnInit
 * must have loaded a booking first.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail

import androidx.lifecycle.ViewModel
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.CancelBooking
import com.ralrivio.cdg_comfortconnect.domain.interactor.booking.GetBookingDetail
import com.ralrivio.cdg_comfortconnect.domain.interactor.tnc.GetBookingPolicy
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.data.client.NoInternetException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import org.orbitmvi.orbit.Container
import org.orbitmvi.orbit.ContainerHost
import org.orbitmvi.orbit.syntax.simple.intent
import org.orbitmvi.orbit.syntax.simple.postSideEffect
import org.orbitmvi.orbit.syntax.simple.reduce
import org.orbitmvi.orbit.syntax.simple.repeatOnSubscription
import org.orbitmvi.orbit.viewmodel.container

import timber.log.Timber
import com.ralrivio.core.usecases.NoParams

class BookingDetailViewModel(
    private val getBookingDetail: GetBookingDetail,
    private val cancelBooking: CancelBooking,
    private val getBookingPolicy: GetBookingPolicy,
    private val configRepository: ConfigDataContract.Repository
) : ViewModel(), ContainerHost<BookingDetailState, BookingDetailSideEffect> {

    override val container: Container<BookingDetailState, BookingDetailSideEffect> =
        container(BookingDetailState())

    fun doOnInit(bookingId: Int) {
        intent {
            // repeatOnSubscription restarts these flows each time the UI subscribes to the
            // container, so the data is fetched again when the screen comes back.
            repeatOnSubscription {
                val bookingPolicyFlow = getBookingPolicy.invoke(NoParams)
                val bookingDetailFlow = getBookingDetail(
                    GetBookingDetail.GetBookingDetailParams(bookingId)
                )
                // combine emits only after both flows have emitted once, and again whenever either
                // emits. Each emission builds a full state copy from the state at that moment,
                // which collectLatest then swaps in whole.
                bookingDetailFlow.combine(bookingPolicyFlow) { bookingDetail, bookingPolicy ->
                    state.copy(
                        bookingDetail = bookingDetail,
                        isLoading = false,
                        bookingPolicy = bookingPolicy,
                        isZigPointEnabled = configRepository.isZigPointEnabled
                    )
                }
                    .onStart {
                        reduce { state.copy(isLoading = true) }
                    }.catch {
                        Timber.e(it)
                        // Other errors open the Error dialog. A NoInternetException leaves the
                        // dialog untouched here and sets it through a separate intent instead.
                        if (it !is NoInternetException) {
                            reduce { state.copy(cancellationDialog = CancellationDialog.Error, error = it) }
                        } else {
                            reduce { state.copy(error = it) }
                            showNoInternetDialog()
                        }
                        // Posted in both branches; a throwable without a message yields an empty
                        // string.
                        postSideEffect(BookingDetailSideEffect.ShowMessage(it.message.orEmpty()))
                    }.collectLatest {
                        reduce { it }
                    }
            }
        }
    }

    fun dismissDialog() {
        intent {
            reduce { state.copy(cancellationDialog = CancellationDialog.Idle) }
        }
    }

    /**
     * Does the same reduce as dismissDialog, and neither one clears the stored error.
     */
    fun dismissErrorDialog() {
        intent {
            reduce { state.copy(cancellationDialog = CancellationDialog.Idle) }
        }
    }

    fun engageCancellation(reason: String) {
        intent {
            try {
                reduce { state.copy(cancellationDialog = CancellationDialog.Submitting) }
                // If no booking detail is loaded yet, the !! throws, and the catch below turns
                // that into the Error dialog.
                val id = state.bookingDetail?.bookingId!!

                // Any throw from execute skips the Submitted reduce and lands in the catch.
                cancelBooking.execute(
                    CancelBooking.CancelBookingParams(
                        id,
                        reason
                    )
                )

                reduce { state.copy(cancellationDialog = CancellationDialog.Submitted) }
            } catch (error: Throwable) {
                reduce { state.copy(cancellationDialog = CancellationDialog.Error, error = error) }
            }
        }
    }

    fun isChecked(checked: Boolean) {
        intent {
            reduce { state.copy(isChecked = checked) }
        }
    }

    fun showDialog(type: CancellationDialog) {
        intent {
            reduce { state.copy(cancellationDialog = type) }
        }
    }

    fun showNoInternetDialog() {
        intent {
            reduce { state.copy(cancellationDialog = CancellationDialog.NoInternet) }
        }
    }
}
