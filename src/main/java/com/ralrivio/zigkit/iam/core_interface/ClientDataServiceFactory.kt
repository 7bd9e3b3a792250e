/*
 * Hooks the host app supplies to the chat: a suspending phone-call action, analytics tracking,
 * chat feature and refresh settings, and a suspending per-booking data refresh.
 */
package com.ralrivio.zigkit.iam.core_interface

import com.ralrivio.zigkit.iam.domain.event.ClientDataResult
import com.ralrivio.zigkit.iam.domain.model.ChatConfig
import com.ralrivio.zigkit.iam.domain.model.ClientDataRefreshConfig
import com.ralrivio.zigkit.iam.domain.model.IAMAnalyticsEvent

abstract class ClientDataServiceFactory {
    abstract suspend fun onPhoneCall()
    abstract fun onTrackAnalyticsEvent(event: IAMAnalyticsEvent)
    abstract val chatFeatureConfig: ChatConfig
    abstract val dataRefreshConfig: ClientDataRefreshConfig
    /**
     * The Result holds either a ClientDataResult or a failure.
     */
    abstract suspend fun refreshData(bookingRefId: String): Result<ClientDataResult>
}
