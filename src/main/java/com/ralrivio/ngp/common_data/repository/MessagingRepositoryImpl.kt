/*
 * Implements MessagingRepository by forwarding each call to MessagingService. Registration and
 * lookup wrap their arguments in request objects, and replies are mapped to a string or a domain
 * model. It keeps no state, so its calls need no order.
 */
package com.ralrivio.ngp.common_data.repository

import com.ralrivio.ngp.common_data.data_source.remote.request.GetMessageTokenRequest
import com.ralrivio.ngp.common_data.data_source.remote.request.RegisterDeviceTokenRequest
import com.ralrivio.ngp.common_data.data_source.remote.service.MessagingService
import com.ralrivio.ngp.common_data.domain.MessageToken
import com.ralrivio.ngp.common_data.mapper.toMessageToken

class MessagingRepositoryImpl(
    private val messagingService: MessagingService,
) : MessagingRepository {
    override suspend fun registerDeviceToken(
        deviceId: String,
        token: String
    ): String {
        val response = messagingService.registerDeviceToken(
            RegisterDeviceTokenRequest(
                deviceId,
                token
            )
        )
        // The caller gets the response's deleteToken, or an empty string when the service omits
        // it.
        return response.deleteToken.orEmpty()
    }

    override suspend fun deleteDeviceToken(deviceId: String, token: String) {
        messagingService.deleteDeviceToken(deviceId, token)
    }

    override suspend fun getMessageToken(jobNumber: String): MessageToken {
        return messagingService.getMessagingToken(
            GetMessageTokenRequest(
                jobNumber = jobNumber
            )
        ).toMessageToken()
    }
}
