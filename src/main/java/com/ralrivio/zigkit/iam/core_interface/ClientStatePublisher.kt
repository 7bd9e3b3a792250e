package com.ralrivio.zigkit.iam.core_interface

import com.ralrivio.zigkit.iam.domain.event.ClientDataResult
import com.ralrivio.zigkit.iam.domain.event.ClientEvent
import kotlinx.coroutines.flow.Flow

interface ClientStatePublisher {
    /**
     * The state flow may emit null as well as actual client data results.
     */
    val clientStateFlow: Flow<ClientDataResult?>
    val clientEventFlow: Flow<ClientEvent>

    fun clearClientState()
    fun resetClient()
    suspend fun fetchClientData()
}
