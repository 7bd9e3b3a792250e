/*
 * Declares a deferred and a blocking way to renew the access token.
 */
package com.ralrivio.core.base.client.token

import java.io.IOException

import io.reactivex.Single

interface TaxiRefreshTokenRepository {
    fun refreshToken(deviceID: String): Single<Boolean>

    @Throws(IOException::class)
    fun refreshToken(): Boolean
}
