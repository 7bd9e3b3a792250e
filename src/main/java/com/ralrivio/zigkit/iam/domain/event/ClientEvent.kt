/*
 * Events sent to the client; BookingEnded is a singleton carrying no data.
 */
package com.ralrivio.zigkit.iam.domain.event

sealed interface ClientEvent {
    object BookingEnded: ClientEvent
}
