/*
 * Supplies the chat SDK with feature flags, a polling delay, booking state and analytics for one
 * ride booking. refreshData fetches the booking detail and caches it in latestBookingResult, and
 * dataRefreshConfig, onPhoneCall and onTrackAnalyticsEvent all read that cache. Until a fetch
 * succeeds the cache is null. In that case the delay uses the not-on-board interval, phone calls
 * are not tracked and events carry no job number.
 */
package com.ralrivio.ngp.car_ride_ui.activebooking

import com.ralrivio.analytics.booking.BookingAnalytics
import com.ralrivio.analytics.fullstory.EventSendImageMessage
import com.ralrivio.analytics.fullstory.EventSendQuickResponseMessage
import com.ralrivio.analytics.fullstory.EventSendTextMessage
import com.ralrivio.analytics.taxi.AnalyticsBookingCompleteEvent
import com.ralrivio.core.analytics.base.RalriVioAnalytics
import com.ralrivio.core.analytics.base.FullStoryCustomEvent
import com.ralrivio.core.base.BookingStatus
import com.ralrivio.core.config.ConfigDataContract
import com.ralrivio.core.extensions.formatTo
import com.ralrivio.ngp.account_data.domain.NgpUserProfile
import com.ralrivio.ngp.car_ride_data.domain.NgpBookingDetail
import com.ralrivio.ngp.car_ride_data.use_case.NgpBookingDetailUseCase
import com.ralrivio.zigkit.iam.core_interface.ClientDataServiceFactory
import com.ralrivio.zigkit.iam.domain.event.ClientDataResult
import com.ralrivio.zigkit.iam.domain.model.ChatConfig
import com.ralrivio.zigkit.iam.domain.model.ClientDataRefreshConfig
import com.ralrivio.zigkit.iam.domain.model.IAMAnalyticsEvent
import timber.log.Timber
import java.util.Date

class ClientDataServiceFactoryImpl(
    private val getBookingDetailUseCase: NgpBookingDetailUseCase,
    private val configRepository: ConfigDataContract.Repository,
    private val analytics: RalriVioAnalytics,
    private val bookingAnalytics: BookingAnalytics,
    private val settings: ChatSettings?,
    private val userProfile: NgpUserProfile?,
    private val flatFareSurgeInd: Int,
    private val enabledDriverCall: Boolean
) : ClientDataServiceFactory() {

    /**
     * Replaced only on a successful refresh, so a failed fetch keeps the previous booking.
     */
    private var latestBookingResult: NgpBookingDetail? = null

    /**
     * Rebuilt on every read, so the config repository flags are checked again each time, while the
     * call flag stays as it was given at construction.
     */
    override val chatFeatureConfig: ChatConfig
        get() = ChatConfig(
            enabledQuickResponseFeature = configRepository.isChatQuickResponseFeatureEnabled(),
            enabledCallFeature = enabledDriverCall,
            enabledGalleryImageFeature = configRepository.isChatGalleryImageFeatureEnabled(),
            enabledCameraImageFeature = configRepository.isChatCameraImageFeatureEnabled()
        )

    // The delay is worked out on each read, so it follows the status of the most recently
    // fetched booking.
    override val dataRefreshConfig: ClientDataRefreshConfig
        get() = ClientDataRefreshConfig(getDelaySeconds().toLong(), true)

    override suspend fun onPhoneCall() {
        // Nothing is tracked until refreshData has cached a booking.
        latestBookingResult?.let {
            bookingAnalytics.trackBookingComplete(
                AnalyticsBookingCompleteEvent(
                    type = 2,
                    bookingDetail = it,
                    surgeInd1 = this.flatFareSurgeInd
                )
            )
        }
    }

    override fun onTrackAnalyticsEvent(event: IAMAnalyticsEvent) {
        // linkedMapOf keeps insertion order. Each common key is added only when its value is
        // non-null, and then the matching event branch adds its own keys.
        val properties = linkedMapOf<String, String>().apply {
            latestBookingResult?.jobNo?.let { this["jobNumber"] = it }
            userProfile?.deviceUDID?.let { this["userID"] = it }
            userProfile?.mobile?.let { this["mobile"] = it }
            Date().formatTo("yyyy-MM-dd'T'HH:mm:ssZ")?.let { this["timestamp"] = it }
        }

        // Only the three send-message events map to a custom event. Any other event becomes null
        // and is only logged.
        val customEvent: FullStoryCustomEvent? = when (event) {
            is IAMAnalyticsEvent.SendImageMessage -> {
                properties["channelname"] = event.channelId
                EventSendImageMessage(properties)
            }

            is IAMAnalyticsEvent.SendQuickResponseMessage -> {
                properties["channelname"] = event.channelId
                properties["quickresponsetext"] = event.message
                EventSendQuickResponseMessage(properties)
            }

            is IAMAnalyticsEvent.SendTextMessage -> {
                properties["channelname"] = event.channelId
                EventSendTextMessage(properties)
            }

            else -> null
        }
        Timber.d("Track IAM analytics event($event): $customEvent")
        customEvent?.let { analytics.trackEvent(it) }
    }

    override suspend fun refreshData(bookingRefId: String): Result<ClientDataResult> {
        Timber.d("refreshData started for Chat")
        val result =
            getBookingDetailUseCase(NgpBookingDetailUseCase.NgpBookingDetailParam(bookingRefId))
        Timber.d("refreshData result: $result")
        // When data is null, the result is a failure carrying the use case's exception, or a
        // generic "Empty result" exception if that is also null.
        return result.data?.let {
            this.latestBookingResult = it
            Result.success(toClientDataResult(it))
        } ?: Result.failure(result.exceptionOrNull() ?: Exception("Empty result"))
    }

    private fun getDelaySeconds(): Int {
        val delayInSeconds =
            if (latestBookingResult?.status == BookingStatus.PAX_ON_BOARD.status) {
                settings?.trackIntervalSlowInSec ?: 30
            } else settings?.bookingDetailsIntervalInSec ?: 20
        Timber.d("ClientDataRefresh delayInSeconds: $delayInSeconds")
        return delayInSeconds
    }

    private fun toClientDataResult(bookingDetail: NgpBookingDetail): ClientDataResult {
        // Pax on board counts as ended along with the other listed statuses, and isDriverOffline
        // is the inverse of isDriverOnApp.
        return ClientDataResult.Pax(
            isBookingEnded = bookingDetail.status in listOf(
                BookingStatus.PAX_ON_BOARD.status,
                BookingStatus.COMPLETED.status,
                BookingStatus.CANCELLED.status,
                BookingStatus.FAILED_NO_DRIVER.status,
                BookingStatus.NO_SHOW.status
            ),
            isDriverOffline = !bookingDetail.isDriverOnApp
        )
    }
}
