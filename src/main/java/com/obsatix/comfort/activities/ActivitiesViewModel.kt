/*
 * Backs the activities screen. It keeps the selected view, filter, month and year both in the view
 * state and in SavedStateHandle, under key names that pass through accountScope.withUserId.
 * loadActivities is the entry point: it loads either a paged history list, cached in
 * accountScope's scope, or a grouped in-progress list. Separate calls look up a booking by
 * reference and turn it into one-shot view events. The activity badge is computed from in-progress
 * activities and outstanding fees. Init restores saved selections, starts reading the setting and
 * builds the filter list, in that order.
 */
package com.obsatix.comfort.activities

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import com.obsatix.comfort.activities.helper.getActivityBadge
import com.ralrivio.accompanist.designsystem.component.list.CdgZigActivityItemType
import com.ralrivio.analytics.av.AVAnalytics
import com.ralrivio.cms.configuration.CmsDelegate
import com.ralrivio.core.base.BaseViewModel
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.common.AuthPrefs
import com.ralrivio.core.delegate.config.AppConfigDelegate
import com.ralrivio.core.util.result.Result
import com.ralrivio.core.util.urlhelper.AVWebPathProvider
import com.ralrivio.ngp.activity_data.repository.ActivitiesRepository
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesFilterType
import com.ralrivio.ngp.activity_data.repository.entity.ActivitiesViewType
import com.ralrivio.ngp.activity_data.repository.entity.ActivityEntity
import com.ralrivio.ngp.activity_data.repository.entity.asAnalyticValue
import com.ralrivio.ngp.car_ride_data.use_case.RemoveAdvanceBookingDialogStatusUseCase
import com.ralrivio.ngp.car_ride_ui.delegate.GetBookingDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.GetOutstandingFeeDelegate
import com.ralrivio.ngp.car_ride_ui.delegate.SettingDelegate
import java.time.Month
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Calls written without a receiver, such as getSetting, getOutstandingFees,
 * getPayOutstandingFeeConfig, isAVEnabled and isCancellationFeatureEnabled, resolve through the
 * delegated interfaces listed here or through BaseViewModel.
 */
class ActivitiesViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val repository: ActivitiesRepository,
    private val webPathProvider: AVWebPathProvider,
    private val cmsDelegate: CmsDelegate,
    private val bookingDelegate: GetBookingDelegate,
    private val settingDelegate: SettingDelegate,
    private val appConfigDelegate: AppConfigDelegate,
    private val outstandingFeeDelegate: GetOutstandingFeeDelegate,
    private val analytics: AVAnalytics,
    private val removeAdvanceBookingDialogStatusUseCase: RemoveAdvanceBookingDialogStatusUseCase,
    private val authPrefs: AuthPrefs,
    private val activityItemUiMapper: CdgZigActivityItemUIMapper,
) : BaseViewModel<ActivitiesViewState, ActivitiesViewEvent>(),
    CmsDelegate by cmsDelegate,
    SettingDelegate by settingDelegate,
    AppConfigDelegate by appConfigDelegate,
    GetOutstandingFeeDelegate by outstandingFeeDelegate {

    /**
     * Must stay declared above the init block. Kotlin runs property initializers and init blocks
     * in source order, and restoreSavedState already uses accountScope when init runs. It takes
     * viewModelScope as its parent.
     */
    private val accountScope = ActivitiesAccountScope(
        authPrefs = authPrefs,
        parentScope = viewModelScope,
    )

    /**
     * Stays at 10 until the setting coroutine in init finishes, and also stays at 10 if getSetting
     * returns null. Anything that reads it earlier sees the default.
     */
    var advanceBookTrackStartInMin: Int = DEFAULT_ADVANCE_BOOK_TRACK_START_IN_MIN
        private set

    companion object {
        private const val DEFAULT_ADVANCE_BOOK_TRACK_START_IN_MIN = 10
        /**
         * Base names only. Every read and write of these keys goes through
         * accountScope.withUserId, so a raw name never appears in SavedStateHandle.
         */
        private const val KEY_SELECTED_VIEW = "selected_view"
        private const val KEY_SELECTED_FILTER = "selected_filter"
        private const val KEY_SELECTED_MONTH = "selected_month"
        private const val KEY_SELECTED_YEAR = "selected_year"
    }

    init {
        // Runs first so that saved selections replace the initState defaults before any other step
        // reads the state.
        restoreSavedState()
        viewModelScope.launch {
            getSetting()?.let { setting ->
                advanceBookTrackStartInMin = setting.advanceBookTrackStartInMin
            }
        }
        // Runs at once, without waiting for the setting coroutine launched above.
        populateFilterOptions()
    }

    /**
     * Fetches both configs once, before the flow is built. The lambda captures them, so later
     * config changes only take effect on the next fetch. isCancellationFeatureEnabled, by
     * contrast, is read each time an item is mapped.
     */
    private fun fetchHistoryActivities(
        viewType: ActivitiesViewType,
        monthNumber: Int,
        filterType: ActivitiesFilterType,
    ) {
        viewModelScope.launch {
            // A null config hides the pay button, because forceHidePayButton is false only when
            // payInActivityVisible is exactly true.
            val payOutstandingFeeConfig = getPayOutstandingFeeConfig()
            val driverTippingConfig = getDriverTippingConfig()

            updateState {
                copy(
                    historyList =
                        repository
                            .getPagingActivities(viewType, monthNumber, filterType)
                            .map { pagingData ->
                                pagingData.map { activityEntity ->
                                    activityItemUiMapper.map(
                                        activity = activityEntity,
                                        filterType = filterType,
                                        isCancellationEnable = isCancellationFeatureEnabled,
                                        forceHidePayButton = payOutstandingFeeConfig?.payInActivityVisible != true,
                                        isActivityCtaEnabled = driverTippingConfig?.shouldUseActivityCTA == true,
                                    )
                                }
                            }
                            .catch { e ->
                                Timber.e(e)
                                // Catches failures from the repository flow and the mapping, logs
                                // them, and emits one empty PagingData, so the list shows empty
                                // instead of the flow ending with an exception. Because catch
                                // comes before cachedIn, the cached stream is the recovered one.
                                emit(PagingData.empty())
                            }
                            .cachedIn(accountScope.scope),
                )
            }
        }
    }

    /**
     * The state goes to LOADING, then to SUCCESS with the grouped list when the result is a
     * Success. ERROR is set only when the result carries an exception.
     */
    private fun fetchInProgressActivities(filterType: ActivitiesFilterType) {
        viewModelScope.launch {
            updateState { copy(listState = ActivityState.LOADING) }

            val result = repository.getInProgressActivities(filterType)
            if (result is Result.Success) {
                val items = result.data

                updateState {
                    copy(inProgressList = groupActivities(items, filterType), listState = ActivityState.SUCCESS)
                }

                // The use case is called with a null booking id only when the list is empty and
                // the filter is ALL or CAR_RIDES. An empty AUTONOMOUS_VEHICLE list never triggers
                // it.
                if (items.isEmpty() &&
                    (filterType == ActivitiesFilterType.ALL || filterType == ActivitiesFilterType.CAR_RIDES)
                ) {
                    removeAdvanceBookingDialogStatusUseCase(bookingId = null)
                }

                // The badge is computed only from the ALL list. refreshNotificationState skips
                // exactly this case and covers every other view and filter combination.
                if (filterType == ActivitiesFilterType.ALL) {
                    getOutstandingFees().let { outstandingFees ->
                        getActivityBadge(
                            activities = items,
                            hasOutstandingFees = outstandingFees.fees.isNotEmpty(),
                        ).also { activityBadge ->
                            setActivityBadge(activityBadge)
                        }
                    }
                }
            }
            if (result.exceptionOrNull() != null) {
                updateState { copy(listState = ActivityState.ERROR) }
            }
        }
    }

    private fun populateFilterOptions() {
        updateState { withFilterOptions(this) }
    }

    /**
     * ALL and CAR_RIDES are always offered. AUTONOMOUS_VEHICLE is added only if isAVEnabled is
     * true at the moment this runs. For example, with isAVEnabled false the filters are [ALL,
     * CAR_RIDES].
     */
    private fun withFilterOptions(state: ActivitiesViewState): ActivitiesViewState {
        val filters =
            mutableListOf<ActivitiesFilterType>().apply {
                add(ActivitiesFilterType.ALL)
                add(ActivitiesFilterType.CAR_RIDES)
                if (isAVEnabled) {
                    add(ActivitiesFilterType.AUTONOMOUS_VEHICLE)
                }
            }

        return state.copy(filters = filters.toList())
    }

    // Orders upcoming activities first, then the rest, then scheduled or advance bookings.
    private fun groupActivities(
        items: List<ActivityEntity>,
        currentFilter: ActivitiesFilterType,
    ): List<GroupedActivityItemUiData> {
        val activityList = ArrayList<GroupedActivityItemUiData>()
        val advanceActivityList = ArrayList<GroupedActivityItemUiData>()
        val upcomingActivity = ArrayList<GroupedActivityItemUiData>()

        // Drops any item whose type matches no ActivitiesFilterType key. The mapper is called here
        // without the cancellation, pay or CTA flags that the history path passes.
        items
            .filter { item ->
                ActivitiesFilterType.entries.map { it.key }.contains(item.type)
            }
            .map { item ->
                activityItemUiMapper.map(
                    activity = item,
                    filterType = currentFilter,
                )
            }
            .forEach { activity ->
                if (activity.section == ActivityGroupSection.UPCOMING) {
                    // The UPCOMING check comes before the status check, so an upcoming item that
                    // is also Scheduled stays in the upcoming group.
                    upcomingActivity.add(activity)
                } else {
                    when {
                        // Both comparisons are exact string matches. An item with null
                        // activityEntityData fails both and goes into the main list.
                        activity.activityEntityData?.status == "Scheduled" ||
                            activity.activityEntityData?.data?.tripType == "ADVANCE" ->
                            advanceActivityList.add(activity)
                        else -> activityList.add(activity)
                    }
                }
            }

        // Inserting at index 0 keeps the upcoming items in their original relative order. For
        // example, [A (other), U (upcoming), S (Scheduled)] becomes [U, A, S].
        activityList.addAll(0, upcomingActivity)
        activityList.addAll(advanceActivityList)
        return activityList
    }

    /**
     * Each of the four fields takes its saved value when one exists and otherwise keeps its
     * current value. The value read from the handle is cast to the type of the field it fills.
     */
    private fun restoreSavedState() {
        updateState {
            copy(
                selectedView = savedStateHandle[accountScope.withUserId(KEY_SELECTED_VIEW)] ?: selectedView,
                selectedFilter =
                    savedStateHandle[accountScope.withUserId(
                        KEY_SELECTED_FILTER,
                    )] ?: selectedFilter,
                selectedMonth =
                    savedStateHandle[accountScope.withUserId(KEY_SELECTED_MONTH)] ?: selectedMonth,
                selectedYear =
                    savedStateHandle[accountScope.withUserId(KEY_SELECTED_YEAR)] ?: selectedYear,
            )
        }
    }

    private fun showLoading(isLoading: Boolean) {
        updateState { copy(isLoading = isLoading) }
    }

    fun applyArguments(
        viewType: ActivitiesViewType,
        filterType: ActivitiesFilterType,
        shouldApplyArgs: Boolean,
    ) {
        Timber.d("shouldApplyArgs: $shouldApplyArgs")
        Timber.d("savedStateHandle: ${savedStateHandle.keys()}")
        // A navigation argument wins when shouldApplyArgs is true, or when no saved value exists
        // for that key. A restored selection therefore survives recreation unless the caller
        // forces the argument.
        if (shouldApplyArgs || !savedStateHandle.contains(accountScope.withUserId(KEY_SELECTED_VIEW))) {
            setViewType(viewType)
        }

        if (shouldApplyArgs || !savedStateHandle.contains(accountScope.withUserId(KEY_SELECTED_FILTER))) {
            // Through setFilterType, applying the argument also sends the filter-change analytics
            // events.
            setFilterType(filterType)
        }
    }

    /**
     * The URL depends on the currently selected view, not on the booking itself.
     */
    fun getBookingUrl(trackingId: String): String {
        return if (viewState.value.selectedView.isInProgress()) {
            webPathProvider.getOngoingBookingUrl(trackingId)
        } else {
            webPathProvider.getBookingHistoryUrl(trackingId)
        }
    }

    fun getConfirmedBooking(refId: String) {
        viewModelScope.launch {
            // This call and getNoDriverBooking follow the same pattern: loading on, fetch, emit
            // the found event or a generic Error when the booking is null, then loading off.
            showLoading(true)
            bookingDelegate.getBooking(refId)?.let { bookingData ->
                emitEvent(ActivitiesViewEvent.ConfirmedBookingFound(bookingData))
            } ?: run {
                emitEvent(ActivitiesViewEvent.Error(Exception("Error in loading data for this booking")))
            }
            showLoading(false)
        }
    }

    fun getNoDriverBooking(refID: String) {
        viewModelScope.launch {
            showLoading(true)
            bookingDelegate.getBooking(refID)?.let { bookingData ->
                emitEvent(ActivitiesViewEvent.NoDriverBookingFound(bookingData))
            } ?: run {
                emitEvent(ActivitiesViewEvent.Error(Exception("Error in loading data for this booking")))
            }
            showLoading(false)
        }
    }

    fun getPendingBooking(refID: String) {
        viewModelScope.launch {
            showLoading(true)
            // The first fetch is used only to decide which route to take.
            val bookingData = bookingDelegate.getBooking(refID)
            if (bookingData == null) {
                emitEvent(ActivitiesViewEvent.Error(Exception("Error in loading data for this booking")))
                showLoading(false)
                // This early return skips the showLoading(false) at the end, so loading has to be
                // cleared here.
                return@launch
            }

            when (bookingData.status) {
                BookingStatus.CONFIRMED.status,
                BookingStatus.STC.status,
                BookingStatus.PAX_ON_BOARD.status,
                BookingStatus.HAS_ARRIVED.status,
                -> getConfirmedBooking(refID)

                BookingStatus.FAILED_NO_DRIVER.status -> getNoDriverBooking(refID)

                BookingStatus.CANCELLED.status,
                BookingStatus.NO_SHOW.status,
                -> {
                    emitEvent(ActivitiesViewEvent.Error(Exception("Your booking has been cancelled")))
                }

                else -> {
                    // Any status not listed above is treated as pending. The payload is built by
                    // the booking delegate from the booking already fetched.
                    emitEvent(
                        ActivitiesViewEvent.PendingBookingFound(
                            payload = bookingDelegate.getPendingBookingPayload(bookingData),
                            bookingDetail = bookingData,
                        ),
                    )
                }
            }
            showLoading(false)
        }
    }

    fun loadActivities(
        view: ActivitiesViewType,
        filterTab: ActivitiesFilterType,
        month: Month,
        force: Boolean,
    ) {
        // accountScope decides from the view, filter, month and force flag whether this request is
        // skipped entirely.
        if (accountScope.shouldSkipLoad(view, filterTab, month, force)) return

        if (view.isHistory()) {
            fetchHistoryActivities(
                viewType = view,
                monthNumber = month.ordinal + 1, // 1-based month number
                filterType = filterTab,
            )
        } else {
            fetchInProgressActivities(filterType = filterTab)
        }
    }

    fun refreshNotificationState() {
        // Skipped in this case because fetchInProgressActivities already sets the badge from the
        // ALL list.
        if (viewState.value.selectedView.isInProgress() && viewState.value.selectedFilter == ActivitiesFilterType.ALL) {
            return
        }
        viewModelScope.launch {
            // The two lookups run concurrently. A failed in-progress fetch falls back to an empty
            // list, so the badge is then driven only by outstanding fees.
            val outstandingFeesDeferred = async { getOutstandingFees() }
            val inProgressActivitiesDeferred =
                async {
                    repository.getAllInProgressActivities().getOrNull() ?: emptyList()
                }
            val outstandingFee = outstandingFeesDeferred.await()
            val inProgressActivities = inProgressActivitiesDeferred.await()

            getActivityBadge(inProgressActivities, outstandingFee.fees.isNotEmpty()).also { activityBadge ->
                setActivityBadge(activityBadge)
            }
        }
    }

    override fun initState(): ActivitiesViewState =
        ActivitiesViewState()

    fun setMonthAndYear(
        month: Month,
        year: String,
    ) {
        updateState {
            // The month and year are saved and put into the state within the same update. The year
            // is kept as a String.
            savedStateHandle[accountScope.withUserId(KEY_SELECTED_MONTH)] = month
            savedStateHandle[accountScope.withUserId(KEY_SELECTED_YEAR)] = year
            copy(selectedMonth = month, selectedYear = year)
        }
    }

    fun setFilterType(type: ActivitiesFilterType) {
        // Both analytics events read selectedFilter before it changes, so they report the previous
        // filter. The change event fires even when type equals the current filter.
        if (type == ActivitiesFilterType.AUTONOMOUS_VEHICLE) {
            analytics.trackAVActivitiesTabClickEvent(
                fromActivitiesTab = viewState.value.selectedFilter.asAnalyticValue,
            )
        }
        analytics.trackAVActivitiesFilterChangeEvent(
            fromActivitiesFilter = viewState.value.selectedFilter.asAnalyticValue,
            toActivitiesFilter = type.asAnalyticValue,
        )
        updateState {
            savedStateHandle[accountScope.withUserId(KEY_SELECTED_FILTER)] = type
            copy(selectedFilter = type)
        }
    }

    fun setViewType(type: ActivitiesViewType) {
        // The saved value is written before the state update. The log line reads it back through
        // the same key.
        savedStateHandle[accountScope.withUserId(KEY_SELECTED_VIEW)] = type
        Timber.d("savedStateHandle[KEY_SELECTED_VIEW] = type set :: ${savedStateHandle.get<ActivitiesViewType>(accountScope.withUserId(
                KEY_SELECTED_VIEW))}")
        updateState { copy(selectedView = type) }
    }

    fun trackAutonomousVehicleView() {
        // The event fires if the AV filter is offered or the in-progress list holds an AV item.
        // hasActiveAVBooking reflects only the in-progress list.
        val hasAVFilter = viewState.value.filters.contains(ActivitiesFilterType.AUTONOMOUS_VEHICLE)
        val hasAVData = viewState.value.inProgressList.count { it.activityUiData.type == CdgZigActivityItemType.AUTONOMOUS_VEHICLE } > 0
        if (hasAVFilter || hasAVData) {
            analytics.trackAVActivitiesViewEvent(
                activitiesTab = viewState.value.selectedView.asAnalyticValue,
                activitiesFilter = viewState.value.selectedFilter.asAnalyticValue,
                hasActiveAVBooking = hasAVData,
            )
        }
    }

    fun trackActivitiesTabEntry() {
        analytics.trackAVShopfrontEntryEvent(
            entryPoint = AVAnalytics.EntryPoint.ActivitiesTab,
        )
    }

    fun updateScrollPosition(
        inProgressIndex: Int,
        inProgressOffset: Int,
        historyIndex: Int,
        historyOffset: Int,
    ) {
        // The scroll positions for both lists are kept only in the view state. Unlike the
        // selections, they are not written to SavedStateHandle.
        updateState {
            copy(
                inProgressScrollIndex = inProgressIndex,
                inProgressScrollOffset = inProgressOffset,
                historyScrollIndex = historyIndex,
                historyScrollOffset = historyOffset,
            )
        }
    }
}
