/*
 * Holds the state of a table-booking screen and sends a create or update request: party size,
 * chosen date and time, custom checkboxes, question answers and contact-details validation.
 * setBookingInfo must run first, because it builds the request parameters object that the setters
 * and validators later write into, and it seeds the party, date and time flows. A date together
 * with booking info starts a timeslot request through flatMapLatest, and TimeslotResultFlow maps
 * its Result values to UiResource states. The calendar and booking requests run in their own
 * coroutines and are mapped the same way. Derived flows combine the stored values for the summary
 * text, restaurant config and confirm-button state, and the analytics builders read the stored
 * info and parameters.
 */
package com.ralrivio.marketplace.ui.home.reservations

import com.ralrivio.core.util.result.Result
import com.ralrivio.marketplace_data.model.BookingInfo
import com.ralrivio.marketplace_data.model.reservation.BookingResult
import com.ralrivio.marketplace_data.model.reservation.BookingTimeslot
import com.ralrivio.marketplace_data.model.reservation.CustomCheckbox
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import org.threeten.bp.LocalDate
import timber.log.Timber
import com.ralrivio.marketplace.util.UiResource
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ralrivio.marketplace.ui.FormValidation
import com.ralrivio.marketplace.ui.home.delegation.UserProfileDelegate
import com.ralrivio.marketplace_data.model.params.BookingCalendarParameters
import com.ralrivio.marketplace_data.model.params.BookingTimeslotParameters
import com.ralrivio.marketplace_data.model.params.CreateOrUpdateBookingParameters
import com.ralrivio.marketplace_data.model.reservation.BookingCalendar
import com.ralrivio.marketplace_data.usecases.reservation.CreateBookingUseCase
import com.ralrivio.marketplace_data.usecases.reservation.GetBookingCalendarUseCase
import com.ralrivio.marketplace_data.usecases.reservation.GetBookingTimeslotUseCase
import com.ralrivio.marketplace_data.usecases.reservation.UpdateBookingUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import com.ralrivio.marketplace.ui.home.delegation.DeepLinkDelegate
import com.ralrivio.marketplace_data.usecases.PreferenceStorage
import com.ralrivio.marketplace.R.string as StringRes
import java.util.UUID

/**
 * Members of UserProfileDelegate and DeepLinkDelegate are forwarded to the injected instances, so
 * callers use them directly on this view model.
 */
class BookTableViewModel(
    private val getBookingCalendarUseCase: GetBookingCalendarUseCase,
    private val getBookingTimeslotUseCase: GetBookingTimeslotUseCase,
    private val createBookingUseCase: CreateBookingUseCase,
    private val updateBookingUseCase: UpdateBookingUseCase,
    private val userProfileDelegate: UserProfileDelegate,
    private val deepLinkDelegate: DeepLinkDelegate,
    private val preferenceStorage: PreferenceStorage
) : ViewModel(), UserProfileDelegate by userProfileDelegate, DeepLinkDelegate by deepLinkDelegate {

    /**
     * Each validator replaces this state with a copy that changes one error field, and its
     * hasErrors value gates confirmButtonEnabled.
     */
    private val _contactDetailsFormState = MutableStateFlow(ContactDetailsFormState())
    val contactDetailsFormState = _contactDetailsFormState.asStateFlow()

    /**
     * Replacing the state with a fresh default drops every error field at once, along with the id
     * that validateName sets.
     */
    fun clearValidationErrors() {
        _contactDetailsFormState.value = ContactDetailsFormState()
    }

    /**
     * Stays null until setBookingInfo runs, and while it is null bookingTimeslotStateFlow emits
     * Empty.
     */
    private val _bookingInfoStateFlow = MutableStateFlow<BookingInfo?>(null)
    val bookingInfoStateFlow = _bookingInfoStateFlow.asStateFlow()

    /**
     * Must be called before any setter, validator, createOrUpdateBooking or event builder, because
     * they all read the lateinit parameters or the non-null bookingInfo. A missing phone country
     * code falls back to a fixed default.
     */
    fun setBookingInfo(bookingInfo: BookingInfo) {
        createOrUpdateBookingParameters = CreateOrUpdateBookingParameters(
            restaurantId = bookingInfo.restaurantId,
            reservationId = bookingInfo.reservationId,
            // The times offered are the restaurant's local times: sent in its zone.
            timezone = bookingInfo.timezone,
            dateTime = bookingInfo.dateTime,
            email = bookingInfo.email,
            lastName = bookingInfo.lastName,
            firstName = bookingInfo.firstName,
            phoneCountryCode = bookingInfo.phoneCountryCode ?: "65",
            mobile = bookingInfo.phoneNumber,
            adults = bookingInfo.adults,
            notes = bookingInfo.notes,
            children = bookingInfo.children
        )
        // Publishing the info and the date wakes the timeslot flow. A null dateTime leaves the
        // date null, so timeslots stay Empty until setBookingDate is called.
        _bookingInfoStateFlow.value = bookingInfo
        _numberOfAdultsStateFlow.value = bookingInfo.adults
        _numberOfChildrenStateFlow.value = bookingInfo.children
        _bookingDateStateFlow.value = bookingInfo.dateTime?.toLocalDate()
        _bookingDateTimeStateFlow.value = bookingInfo.dateTime
    }

    /**
     * Throws NullPointerException if it is read before setBookingInfo.
     */
    val bookingInfo: BookingInfo
        get() {
            return _bookingInfoStateFlow.value!!
        }

    /**
     * Returns the same mutable object that the setters and validators change, so a caller holding
     * it sees later edits.
     */
    val bookingParams get() = createOrUpdateBookingParameters

    fun setIsFromEv(isFromEv: Boolean) {
        _isFromEv.value = isFromEv
    }

    /**
     * Writes only to the request parameters and touches no flow, so no derived state changes.
     */
    fun setNotes(notes: String) {
        createOrUpdateBookingParameters.notes = notes
    }

    /**
     * Replaced as a whole list by setCheckboxes. onCustomCheckedChange swaps single entries by id.
     */
    private val _customCheckboxesStateFlow =
        MutableStateFlow(listOf<CustomCheckbox>())
    val customCheckboxesStateFlow = _customCheckboxesStateFlow

    fun setCheckboxes(requiredCheckboxes: List<CustomCheckbox>) {
        _customCheckboxesStateFlow.value = requiredCheckboxes
    }

    /**
     * Read by createOrUpdateBooking to build the request content and by confirmButtonEnabled to
     * check mandatory answers.
     */
    private val _answerKeywordsStateFlow = MutableStateFlow(listOf<QuestionAnswerKeyword>())

    fun setQuestionAnswerKeywords(questionAnswerKeywords: List<QuestionAnswerKeyword>) {
        _answerKeywordsStateFlow.value = questionAnswerKeywords
    }

    /**
     * The pair's first value is matched against questionId and the second becomes the answer, for
     * every entry with that id. An unknown id yields an equal list, and StateFlow does not re-emit
     * equal values, so collectors are not notified.
     */
    fun updateQuestionAnswerKeyword(questionAnswerKeyword: Pair<String, String>) {
        _answerKeywordsStateFlow.value = _answerKeywordsStateFlow.value.map {
            if (it.questionId == questionAnswerKeyword.first) {
                it.copy(
                    answer = questionAnswerKeyword.second
                )
            } else {
                it
            }
        }
    }

    /**
     * Both counts start at 0 and only take real values from setBookingInfo or the setters.
     */
    private val _numberOfAdultsStateFlow = MutableStateFlow(0)
    val numberOfAdultsStateFlow = _numberOfAdultsStateFlow.asStateFlow()

    private val _numberOfChildrenStateFlow = MutableStateFlow(0)
    val numberOfChildrenStateFlow = _numberOfChildrenStateFlow.asStateFlow()

    /**
     * The date alone drives the timeslot request. The date-time holds the slot picked within that
     * date.
     */
    private val _bookingDateStateFlow = MutableStateFlow<LocalDate?>(null)
    val bookingDateStateFlow = _bookingDateStateFlow.asStateFlow()

    private val _bookingDateTimeStateFlow = MutableStateFlow<LocalDateTime?>(null)
    val bookingDateTimeStateFlow = _bookingDateTimeStateFlow

    private val _bookingCalendarStateFlow = MutableStateFlow<UiResource<BookingCalendar>>(UiResource.Empty)
    val bookingCalendarStateFlow = _bookingCalendarStateFlow.asStateFlow()

    /**
     * Is null for every calendar state other than Success. Eager sharing keeps the value current
     * even when nothing collects it.
     */
    val restaurantConfigStateFlow = bookingCalendarStateFlow
        .map {
            if (it is UiResource.Success) {
                it.data.restaurantConfig
            } else {
                null
            }
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.Eagerly,
            initialValue = null
        )

    /**
     * Starts Idle, and resetBookingFlow returns it to Idle so a finished result is not shown
     * again.
     */
    private val _createBookingStateFlow = MutableStateFlow<UiResource<BookingResult>>(UiResource.Idle)
    val createBookingStateFlow = _createBookingStateFlow.asStateFlow()

    private val _isFromEv = MutableLiveData<Boolean>(false)
    val isFromEv = _isFromEv

    /**
     * This flow is cold, so each collector runs its own combine. The full date-time is preferred
     * over the date alone, and with neither the text is empty. For example, 2 adults, 1 child and
     * nothing chosen give "3, ".
     */
    val selectedDateTimeString = combine(
        _numberOfAdultsStateFlow,
        _numberOfChildrenStateFlow,
        _bookingDateStateFlow,
        bookingDateTimeStateFlow
    ) { adults, children, date, bookingDateTime ->
        val dateText = bookingDateTime?.format(DateTimeFormatter.ofPattern(DATE_TIME_PATTERN))
            ?: date?.format(DateTimeFormatter.ofPattern(DATE_PATTERN))
            ?: ""
        "${adults + children}, $dateText"
    }

    /**
     * Eager sharing starts the request as soon as both the date and the info are set, even with no
     * UI collecting.
     */
    val bookingTimeslotStateFlow = combine(
        _bookingDateStateFlow,
        _bookingInfoStateFlow
    ) { date, bookingInfo ->
        date to bookingInfo
    }.flatMapLatest { (date, bookingInfo) ->
        if (date == null || bookingInfo == null) return@flatMapLatest flowOf<UiResource<BookingTimeslot>>(
            UiResource.Empty
        )
        // The selected day, from midnight in the restaurant's zone (epoch seconds). flatMapLatest
        // cancels the previous request when the date or info changes.
        return@flatMapLatest TimeslotResultFlow(getBookingTimeslotUseCase.invoke(
            BookingTimeslotParameters(
                restaurantId = bookingInfo.restaurantId,
                date = date.atStartOfDay(ZoneId.of(bookingInfo.timezone)).toEpochSecond(),
            )
        ))
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = UiResource.Empty
    )

    /**
     * Asks for the span from now to two days ahead, computed in the device's zone. Each Result
     * state maps one-to-one onto a UiResource state in the calendar flow.
     */
    fun getBookingCalendar(restaurantId: String) {
        viewModelScope.launch {
            getBookingCalendarUseCase.invoke(
                BookingCalendarParameters(
                    restaurantId = restaurantId,
                    startDate = LocalDateTime.now().atZone(ZoneId.systemDefault()).toEpochSecond(),
                    endDate = LocalDateTime.now().plusDays(2).atZone(ZoneId.systemDefault()).toEpochSecond()
                )
            ).collectLatest { response ->
                _bookingCalendarStateFlow.value = when (response) {
                    is Result.Loading -> UiResource.Loading
                    is Result.Success -> UiResource.Success(response.data)
                    is Result.NoNewData -> UiResource.NoNewData
                    is Result.Error -> UiResource.Error(throwable = response.throwable)
                }
            }
        }
    }

    /**
     * Reading or writing this before setBookingInfo throws UninitializedPropertyAccessException.
     */
    private lateinit var createOrUpdateBookingParameters: CreateOrUpdateBookingParameters

    /**
     * The answer content is rebuilt from the current answers on every call, and questions without
     * an answer are left out. For example, answers q1="Yes" and q2=null give {q1=Yes}. If two
     * entries share a questionId, the later put wins.
     */
    fun createOrUpdateBooking() {
        viewModelScope.launch {
            createOrUpdateBookingParameters.content = buildMap {
                _answerKeywordsStateFlow.value.filter { it.answer != null }.forEach {
                    put(it.questionId, it.answer!!)
                }
            }

            // Edit mode chooses the update use case. onStart emits Loading before the upstream
            // produces anything, so the UI shows Loading right away.
            val createOrUpdateFlow =
                if (bookingInfo.isEditMode) updateBookingUseCase.invoke(createOrUpdateBookingParameters)
                    .onStart { emit(Result.Loading) }
                else createBookingUseCase.invoke(createOrUpdateBookingParameters)
                    .onStart { emit(Result.Loading) }

            // Each response replaces the booking state through publishBookingResult, including the
            // final Success or Error.
            createOrUpdateFlow.collectLatest { response ->
                publishBookingResult(response)
            }
        }
    }

    /**
     * Entries whose id matches are replaced by the passed object, and order is kept. An unknown id
     * changes nothing visible.
     */
    fun onCustomCheckedChange(customCheckbox: CustomCheckbox) {
        _customCheckboxesStateFlow.value = _customCheckboxesStateFlow.value.map {
            if (it.id == customCheckbox.id) {
                customCheckbox
            } else {
                it
            }
        }
    }

    /**
     * The flow and the parameters are updated together, because the summary text reads the flow
     * while the request reads the parameters.
     */
    fun setNumberOfAdults(adults: Int) {
        _numberOfAdultsStateFlow.value = adults
        createOrUpdateBookingParameters.adults = adults
    }

    fun setNumberOfChildren(children: Int) {
        _numberOfChildrenStateFlow.value = children
        createOrUpdateBookingParameters.children = children
    }

    /**
     * Only the date flow changes, which starts a new timeslot request. The chosen time and the
     * parameters' dateTime are left as they were.
     */
    fun setBookingDate(date: LocalDate) {
        _bookingDateStateFlow.value = date
    }

    /**
     * Passing null clears the slot in both the flow and the request, and the summary falls back to
     * the date.
     */
    fun setBookingDateTime(dateTime: LocalDateTime?) {
        _bookingDateTimeStateFlow.value = dateTime
        createOrUpdateBookingParameters.dateTime = dateTime
    }

    /**
     * Enabled only when every checkbox is checked, every mandatory question has an answer and the
     * form has no errors. Empty lists pass these checks. It stays false until something
     * subscribes.
     */
    val confirmButtonEnabled = combine(
        customCheckboxesStateFlow,
        _answerKeywordsStateFlow,
        _contactDetailsFormState
    ) { checkboxes, answers, formStates ->
        checkboxes.all { it.isChecked } && answers.all {
            !it.mandatory || it.answer != null
        } && !formStates.hasErrors
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(),
        initialValue = false
    )

    /**
     * These read snapshot values. numberOfPeople adds the two current counts, for example 2 adults
     * and 1 child give 3.
     */
    val numberOfAdults get() = numberOfAdultsStateFlow.value
    val numberOfChildren get() = numberOfChildrenStateFlow.value
    val numberOfPeople get() = numberOfAdults + numberOfChildren

    fun resetBookingFlow() {
        _createBookingStateFlow.value = UiResource.Idle
    }

    /**
     * A new UUID id is set on every run, so the copied state always differs from the old one and
     * re-emits even when the error is unchanged. A valid name is written to lastName, and any
     * result other than Valid or Invalid is reported as empty.
     */
    fun validateName(name: String): Boolean {
        return FormValidation(name = name).validateForm(
            rule = { it.validateName() }
        ) {
            _contactDetailsFormState.value = _contactDetailsFormState.value.copy(
                id = UUID.randomUUID(),
                nameError = when (it) {
                    FormValidationResult.Valid -> {
                        createOrUpdateBookingParameters.lastName = name
                        null
                    }
                    FormValidationResult.Invalid -> StringRes.nameInvalidError
                    else -> StringRes.nameEmptyError
                }
            )
        }
    }

    /**
     * start, before and count default to 0 so the method can be called with the text alone, and
     * only the text is read. A valid address is written to the request's email.
     */
    fun validateEmailAddress(
        text: CharSequence?,
        start: Int = 0,
        before: Int = 0,
        count: Int = 0
    ): Boolean {
        return FormValidation(emailAddress = text.toString()).validateForm(
            rule = { it.validateEmail() }
        ) {
            _contactDetailsFormState.value = _contactDetailsFormState.value.copy(
                emailAddressError = when (it) {
                    FormValidationResult.Valid -> {
                        createOrUpdateBookingParameters.email = text.toString()
                        null
                    }
                    FormValidationResult.Invalid -> StringRes.emailInvalidError
                    else -> StringRes.emailEmptyError
                }
            )
        }
    }

    /**
     * A valid number is stored as the request's mobile. Invalid and empty results map to separate
     * error strings.
     */
    fun validateContactNumber(contactNumber: String): Boolean {
        return FormValidation(contactNumber = contactNumber).validateForm(
            rule = { it.validateContactNumber() }
        ) {
            _contactDetailsFormState.value = _contactDetailsFormState.value.copy(
                contactNoError = when (it) {
                    FormValidationResult.Valid -> {
                        createOrUpdateBookingParameters.mobile = contactNumber
                        null
                    }
                    FormValidationResult.Invalid -> StringRes.mobileInvalidError
                    else -> StringRes.mobileEmptyError
                }
            )
        }
    }

    /**
     * Read from preference storage on every access, not cached.
     */
    val taxiUserId: String?
        get() = preferenceStorage.taxiUserId

    /**
     * A null date-time gives empty date and time strings, and a null children count gives an empty
     * kids value. The time pattern uses a 12-hour clock, so 19:30 becomes "07:30 PM", with the
     * marker text depending on the locale.
     */
    fun getClickConfirmReservationEventData(
        userName: String,
        email: String,
        mobile: String
    ): ClickConfirmReservationEventData {
        val userId = taxiUserId ?: ""
        val merchantId = bookingInfo.merchantId
        val merchantName = bookingInfo.restaurantName
        val category = bookingInfo.cuisines ?: ""
        val people = createOrUpdateBookingParameters.adults.toString()
        val kids = createOrUpdateBookingParameters.children?.toString() ?: ""
        val date =
            createOrUpdateBookingParameters.dateTime?.format(DateTimeFormatter.ofPattern("dd MMM yy"))
                ?: ""
        val time = createOrUpdateBookingParameters.dateTime?.format(DateTimeFormatter.ofPattern("hh:mm a"))
            ?: ""
        val note = createOrUpdateBookingParameters.notes ?: ""

        return ClickConfirmReservationEventData(
            userId = userId,
            merchantId = merchantId,
            merchantName = merchantName,
            merchantCategory = category,
            reservationPeople = people,
            reservationKids = kids,
            reservationDate = date,
            reservationTime = time,
            reservationNote = note,
            reservationName = userName,
            reservationNumber = mobile,
            reservationEmail = email,
        )
    }

    /**
     * Like every event builder below, this reads bookingInfo and so throws before setBookingInfo.
     * A missing user id or cuisine becomes an empty string.
     */
    fun getClickReservationCallEvent(): ClickReservationCallEvent {
        return ClickReservationCallEvent(
            userId = taxiUserId ?: "",
            merchantId = bookingInfo.merchantId,
            merchantName = bookingInfo.restaurantName,
            merchantCategory = bookingInfo.cuisines ?: "",
            tableReservationPhone = bookingInfo.restaurantId,
            tableReservationCall = bookingInfo.restaurantName
        )
    }

    /**
     * Takes the merchant fields from the stored booking info in the same way as the call event.
     */
    fun getClickReservationRideEvent(): ClickReservationRideEvent {
        return ClickReservationRideEvent(
            userId = taxiUserId ?: "",
            merchantId = bookingInfo.merchantId,
            merchantName = bookingInfo.restaurantName,
            merchantCategory = bookingInfo.cuisines ?: "",
            reservationDestination = bookingInfo.restaurantId,
            reservationAddress = bookingInfo.restaurantName
        )
    }

    /**
     * Uses the same merchant fields and empty-string fallbacks as the other event builders.
     */
    fun getClickReservationShareEvent(): ClickReservationShareEvent {
        return ClickReservationShareEvent(
            userId = taxiUserId ?: "",
            merchantId = bookingInfo.merchantId,
            merchantName = bookingInfo.restaurantName,
            merchantCategory = bookingInfo.cuisines ?: "",
            platformUsed = bookingInfo.restaurantId,
            transaction = bookingInfo.restaurantName
        )
    }

    /**
     * Carries only the user and merchant fields, with no reservation details.
     */
    fun getClickTryAnotherDateTimeEvent(): ClickTryAnotherDateTimeEvent {
        return ClickTryAnotherDateTimeEvent(
            userId = taxiUserId ?: "",
            merchantId = bookingInfo.merchantId,
            merchantName = bookingInfo.restaurantName,
            merchantCategory = bookingInfo.cuisines ?: ""
        )
    }

    /**
     * In these patterns hh is the 12-hour hour and a is the AM/PM marker, so 19:30 prints as
     * 07:30PM.
     */
    companion object {
        const val DATE_TIME_PATTERN = "EEE dd MMM hh:mma"
        const val DATE_TIME_PATTERN_MERCHANT_SHARE = "EEE, dd MMM, hh:mma"
        const val DATE_TIME_PATTERN_MERCHANT_DETAILS = "EEE dd MMM, hh:mma"
        private const val DATE_PATTERN = "EEE dd MMM"
    }

    private suspend fun logBookingInfo(
        selectedDate: LocalDate,
        bookingInfo: BookingInfo
    ): Pair<LocalDate, BookingInfo> {
        Timber.d("bookingInfo:$bookingInfo")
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
     * Enabled when the form has no errors, no required checkbox is unchecked and every mandatory
     * question has an answer. Empty lists give true.
     */
    suspend fun isConfirmButtonEnabled(
        checkboxes: List<CustomCheckbox>,
        questions: List<QuestionAnswerKeyword>,
        contactDetailsState: ContactDetailsFormState
    ): Boolean {
        val unCheckedMandatoryCheckboxCount =
            checkboxes.filterNot { it.isChecked }.count { it.isRequired }
        val mandatoryQuestions = questions.filter { it.mandatory }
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

    /**
     * Maps each Result state onto the matching UiResource state of the booking flow.
     */
    private suspend fun publishBookingResult(result: Result<BookingResult>) {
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
    /**
     * Each collect call collects the upstream anew, so every collection starts its own run of the
     * use case flow.
     */
    override suspend fun collect(collector: FlowCollector<UiResource<BookingTimeslot>>) {
        upstream.collect(TimeslotResultCollector(collector))
    }
}

/**
 * Converts each Result into one UiResource and suspends until the downstream collector has taken
 * it.
 */
private class TimeslotResultCollector(
    private val collector: FlowCollector<UiResource<BookingTimeslot>>
) : FlowCollector<Result<BookingTimeslot>> {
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
