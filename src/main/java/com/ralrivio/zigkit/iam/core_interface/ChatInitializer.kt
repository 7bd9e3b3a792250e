/*
 * Contract for starting a booking's chat with a user, keys and a ClientDataServiceFactory, tearing
 * it down, and checking whether a booking's chat is active.
 */
package com.ralrivio.zigkit.iam.core_interface

import android.content.Context
import com.ralrivio.zigkit.iam.domain.model.User

interface ChatInitializer {
    /**
     * Takes an auth key plus subscribe and publish keys.
     */
    fun initChat(
        context: Context,
        user: User,
        bookingRefId: String,
        authKey: String,
        subscriptionKey: String,
        publishKey: String,
        clientDataServiceFactory: ClientDataServiceFactory
    )

    fun reset()
    /**
     * Keyed by the same booking reference passed to initChat.
     */
    fun isChatActive(bookingRefId: String): Boolean
}
