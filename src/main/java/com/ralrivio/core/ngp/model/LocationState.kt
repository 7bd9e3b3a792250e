/*
 * Lists three location states as plain constants with no extra data.
 */
package com.ralrivio.core.ngp.model

enum class LocationState {
    RESTRCITED,
    NOWAITINGZONE,
    NONE
}
