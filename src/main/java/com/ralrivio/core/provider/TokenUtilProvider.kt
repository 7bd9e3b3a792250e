/*
 * Contract for generating a push token for a given phone type.
 */
package com.ralrivio.core.provider

interface TokenUtilProvider {
    fun generatePushToken(phoneType: Int)
}
