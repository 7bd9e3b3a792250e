package com.ralrivio.zigkit.iam.core_interface

import com.ralrivio.zigkit.iam.domain.event.ClientEvent
import kotlinx.coroutines.flow.Flow

interface ClientStatePublisher {
    /** Whether the driver is offline, from the periodic client data refresh. */
    val clientStateFlow: Flow<Boolean>
    val clientEventFlow: Flow<ClientEvent>

    fun clearClientState()
    fun resetClient()
    suspend fun fetchClientData()
}
