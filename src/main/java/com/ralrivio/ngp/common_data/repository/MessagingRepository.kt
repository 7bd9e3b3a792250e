/*
 * Declares suspending calls that register or delete a device's token and fetch a message token for
 * a job number.
 */
package com.ralrivio.ngp.common_data.repository

import com.ralrivio.ngp.common_data.domain.MessageToken

interface MessagingRepository {

    suspend fun registerDeviceToken(
        deviceId: String,
        token: String
    ): String

    suspend fun deleteDeviceToken(deviceId: String, token: String)

    suspend fun getMessageToken(jobNumber: String): MessageToken
}
