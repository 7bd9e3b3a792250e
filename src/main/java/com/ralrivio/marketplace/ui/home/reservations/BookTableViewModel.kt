package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.BookingInfo
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot
import com.ralrivio.marketplace_data.model.reservation.CustomCheckbox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import timber.log.Timber as AppLogger
import com.ralrivio.marketplace.util.UiResource

class BookTableViewModel {

    private suspend fun logBookingInfo(
        selectedDate: LocalDate,
        bookingInfo: BookingInfo
    ): Pair<LocalDate, BookingInfo> {
        // Logs the whole BookingInfo through its string form, then returns both inputs unchanged
        // as a pair.
        AppLogger.d("bookingInfo:$bookingInfo")
        return selectedDate to bookingInfo
    }

    private suspend fun emitLoadingState(
        collector: FlowCollector<UiResource<BookingTimeslot>>
    ) {
        collector.emit(UiResource.Loading)
    }

    private suspend fun emitNoNewDataState(
        collector: FlowCollector<UiResource<BookingTimeslot>>
    ) {
        collector.emit(UiResource.NoNewData)
    }

    /**
     * Enabled only when the contact form has no errors, every required checkbox is checked and
     * every mandatory question has an answer; with both lists empty, only the contact form
     * decides.
     */
    suspend fun isConfirmButtonEnabled(
        checkboxes: List<CustomCheckbox>,
        questions: List<QuestionAnswerKeyword>,
        contactDetailsState: ContactDetailsFormState
    ): Boolean {
        // Counts required boxes still unchecked; optional boxes never block confirmation.
        val unCheckedMandatoryCheckboxCount =
            checkboxes.filterNot { it.isChecked }.count { it.isRequired }
        val mandatoryQuestions = questions.filter { it.mandatory }
        // Only a null answer counts as unanswered, so an empty answer still passes.
        val unAnsweredQuestions = mandatoryQuestions.filter { it.answer == null }
        val isAllMandatoryQuestionsAnswered = unAnsweredQuestions.isEmpty()
        val isAllMandatoryCheckboxChecked = unCheckedMandatoryCheckboxCount == 0
        val hasErrorsInContactDetailForm = contactDetailsState.hasErrors

        val isEnabled =
            !hasErrorsInContactDetailForm && isAllMandatoryCheckboxChecked && isAllMandatoryQuestionsAnswered

        return isEnabled
    }

    private suspend fun emitLoadingBeforeRequest(
        collector: FlowCollector<Result<BookingResult>>
    ) {
        collector.emit(Result.Loading)
    }

    private suspend fun emitLoadingBeforeRetry(
        collector: FlowCollector<Result<BookingResult>>
    ) {
        collector.emit(Result.Loading)
    }

    private suspend fun publishBookingResult(result: Result<BookingResult>) {
        // Assigning the StateFlow value replaces the previous state, and an equal value is not
        // re-emitted to collectors.
        _createBookingStateFlow.value = when (result) {
            is Result.Loading -> UiResource.Loading
            is Result.Success -> UiResource.Success(result.data)
            is Result.NoNewData -> UiResource.NoNewData
            is Result.Error -> UiResource.Error(throwable = result.throwable)
        }
    }
}

// Maps the upstream timeslot results to UI states.
private class TimeslotResultFlow(
    private val upstream: Flow<Result<BookingTimeslot>>
) : Flow<UiResource<BookingTimeslot>> {
    override suspend fun collect(collector: FlowCollector<UiResource<BookingTimeslot>>) {
        upstream.collect(TimeslotResultCollector(collector))
    }
}

private class TimeslotResultCollector(
    private val collector: FlowCollector<UiResource<BookingTimeslot>>
) : FlowCollector<Result<BookingTimeslot>> {
    /**
     * Each upstream result becomes exactly one UI state, in the same order.
     */
    override suspend fun emit(value: Result<BookingTimeslot>) {
        collector.emit(
            when (value) {
                is Result.Loading -> UiResource.Loading
                is Result.Success -> UiResource.Success(value.data)
                is Result.NoNewData -> UiResource.NoNewData
                is Result.Error -> UiResource.Error(throwable = value.throwable)
            }
        )
    }
}
