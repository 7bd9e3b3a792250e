/*
 * Loads notifications into local storage and publishes them as view state. A public
 * fetchNotifications reads a setting once. If announcementsFlag is set, repository announcements
 * are fetched on the io dispatcher and combined with CleverTap inbox messages; otherwise only
 * CleverTap messages are used. After saving, the state moves to SaveTriggered and subscribeToDb
 * streams stored notifications as NotificationFetched states. notificationsState and loadingState
 * are plain holders that callers set directly.
 */
package com.obsatix.comfort.notifications

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.clevertap.android.sdk.CleverTapAPI
import com.obsatix.comfort.core.ngp_mapper.toSettingsEntity
import com.ralrivio.core.provider.CoroutineDispatcherProvider
import com.ralrivio.core.util.result.Result
import com.ralrivio.ngp.common_data.use_case.GetSettingUseCase
import com.ralrivio.taxi_data.local.entities.NotificationEntity
import com.ralrivio.taxi_data.local.entities.SettingsEntity
import com.ralrivio.taxi_data.mapper.CleverTapNotificationMapper
import com.ralrivio.taxi_data.mapper.NotificationMapper
import com.ralrivio.taxi_data.repository.notification.NotificationDataContract
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class NotificationViewModel(
    private val repository: NotificationDataContract.Repository,
    private val cleverTapAPI: CleverTapAPI,
    private val settingUseCase: GetSettingUseCase,
    private val dispatcherProvider: CoroutineDispatcherProvider,
) : ViewModel() {

    /**
     * The current database collection; subscribeToDb cancels it before launching another, so at
     * most one stream writes viewState.
     */
    private var subscriptionJob: Job? = null
    private val initialState: NotificationViewState =
        NotificationViewState.Initial
    private val mutableViewState: MutableStateFlow<NotificationViewState> =
        MutableStateFlow(initialState)
    /**
     * Starts empty and backs notificationsState until setNotifications replaces the whole list.
     */
    private val listNotify = arrayListOf<NotificationEntity>()
    private val mutableNotifications: MutableStateFlow<ArrayList<NotificationEntity>> =
        MutableStateFlow(listNotify)
    private val loading: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val viewState: StateFlow<NotificationViewState> get() = mutableViewState

    val notificationsState: StateFlow<ArrayList<NotificationEntity>> get() = mutableNotifications

    val loadingState: StateFlow<Boolean> get() = loading


    fun fetchNotifications() {
        viewModelScope.launch {
            // first() takes a single emission and stops collecting, so later setting changes do
            // not trigger a refetch.
            val result = settingUseCase(false, System.currentTimeMillis()).first()
            if (result is Result.Success) {
                fetchNotifications(result.data.toSettingsEntity())
            }
            // On failure the error is only printed: no Error state is set, so viewState keeps its
            // previous value.
            result.exceptionOrNull()?.printStackTrace()
        }
    }

    private fun fetchNotifications(settingsEntity: SettingsEntity) {
        if (settingsEntity.announcementsFlag) {
            viewModelScope.launch {
                // Loading is published before the io work, so observers see it before either
                // SaveTriggered or Error.
                setViewState(NotificationViewState.Loading)
                try {
                    val announcements = withContext(dispatcherProvider.io) {
                        repository.fetchNotification()
                    }
                    val firebaseNotificationEntities = mutableListOf<NotificationEntity>()

                    announcements.forEach {
                        firebaseNotificationEntities.add(
                            NotificationMapper.map(it)
                        )
                    }
                    // Unlike the other branch, the inbox is read outside the io dispatcher.
                    val cleverTapNotify = CleverTapNotificationMapper.map(cleverTapAPI.allInboxMessages)
                    // Announcements come first, then inbox messages; for example, 2 announcements
                    // and 3 inbox messages save 5 entities.
                    val notifications = firebaseNotificationEntities + cleverTapNotify
                    // Any exception from fetching, mapping or saving lands in the catch and
                    // becomes an Error state, and no subscription is started.
                    updateLocalNotifications(notifications)
                    setViewState(NotificationViewState.SaveTriggered)
                    subscribeToDb()
                } catch (error: Exception) {
                    setViewState(
                        NotificationViewState.Error(
                            error
                        )
                    )
                }
            }
        } else {
            viewModelScope.launch {
                setViewState(NotificationViewState.Loading)
                try {
                    val ctNotifications = withContext(dispatcherProvider.io) {
                        getCleverTapNotifications()
                    }

                    // An empty inbox skips the save and the deleteNotificationsOtherThan call. The
                    // announcements branch saves even an empty list.
                    if (ctNotifications.isNotEmpty()) {
                        updateLocalNotifications(ctNotifications)
                    }
                    // SaveTriggered is soon replaced by the NotificationFetched states emitted by
                    // the subscription.
                    setViewState(NotificationViewState.SaveTriggered)
                    subscribeToDb()
                } catch (error: Exception) {
                    setViewState(NotificationViewState.Error(error))
                }
            }
        }
    }

    private fun getCleverTapNotifications(): List<NotificationEntity> {
        val allInboxMessages = cleverTapAPI.allInboxMessages
        return CleverTapNotificationMapper.map(allInboxMessages)
    }

    private fun buildNotificationFetched(notifications: List<NotificationEntity>): NotificationViewState.NotificationFetched {
        // Counts entries with read false; for example, 3 unread and 2 read give unreadCount 3.
        val unreadCount = notifications.count { !it.read }
        return NotificationViewState.NotificationFetched(notifications, unreadCount)
    }


    /**
     * Locks on the ViewModel instance around the single write to the StateFlow.
     */
    @Synchronized
    private fun setViewState(state: NotificationViewState) {
        mutableViewState.value = state
    }

    /**
     * Saves first, then passes the ids of exactly this list to deleteNotificationsOtherThan.
     */
    private suspend fun updateLocalNotifications(notificationEntities: List<NotificationEntity>) {
        repository.saveNotifications(notificationEntities)

        val ids = mutableListOf<String>()
        notificationEntities.forEach {
            ids.add(it.id)
        }
        repository.deleteNotificationsOtherThan(ids)
    }

    fun setNotifications(listNotify: ArrayList<NotificationEntity>) {
        mutableNotifications.value = listNotify
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun saveAndOpenNotification(notification: NotificationEntity) {
        // An unread notification is stored as a read copy before ShowDetails is shown. If that
        // update throws, the error is only logged and ShowDetails is never emitted. ShowDetails
        // still carries the original object, whose read is false.
        if (notification.read.not()) {
            viewModelScope.launch {
                try {
                    repository.updateNotification(notification.copy(read = true))
                    setViewState(NotificationViewState.ShowDetails(notification))
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        } else setViewState(NotificationViewState.ShowDetails(notification))
    }

    /**
     * Public, so callers can restart the stream without fetching.
     */
    fun subscribeToDb() {
        subscriptionJob?.cancel()
        subscriptionJob = viewModelScope.launch {
            // Mapping runs on the computation dispatcher through flowOn, while collect and
            // setViewState run in viewModelScope's context.
            repository.getNotificationsStream()
                .map { buildNotificationFetched(it) }
                .flowOn(dispatcherProvider.computation)
                .collect { setViewState(it) }
        }
    }
}
