/*
 * Koin view model that turns the publisher's client events into chat UI events and passes refresh
 * start and stop to the publisher as a client reset and a state clear. Because of mapLatest, an
 * unfinished mapping is cancelled when a newer event arrives.
 */
package com.ralrivio.zigkit.iam.main.entry

import androidx.lifecycle.ViewModel
import com.ralrivio.zigkit.iam.core_interface.ClientStatePublisher
import com.ralrivio.zigkit.iam.ui.feature.chat.ChatUiEvent
import com.ralrivio.zigkit.iam.ui.feature.chat.toChatUiEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import org.koin.android.annotation.KoinViewModel

@KoinViewModel
internal class IAMViewModel(
    private val clientStatePublisher: ClientStatePublisher,
) : ViewModel() {

    val uiEvent: Flow<ChatUiEvent> = clientStatePublisher.clientEventFlow.mapLatest { it.toChatUiEvent() }

    fun startClientDataRefreshing() {
        clientStatePublisher.resetClient()
    }

    fun stopClientDataRefreshing() {
        clientStatePublisher.clearClientState()
    }
}
