/*
 * Performs the token refresh; null means no new token was obtained.
 */
package com.ralrivio.ngp.core_network.interceptor

interface TokenManagement {
    suspend fun refreshAccessToken(baseUrl: String): String?
}
