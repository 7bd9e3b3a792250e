/*
 * A fixed set of four screen values, with NONE among them as an ordinary entry.
 */
package com.ralrivio.core.base

enum class ARScreen {
    RIDE_LANDING, PUDO, SELECT_FROM_MAP, NONE
}
