/*
 * Closed set of three singleton phone kinds: GMS, HMS and UNDEFINED.
 */
package com.ralrivio.marketplace.ui.base

sealed class PhoneType{
    object GMS:PhoneType()
    object HMS:PhoneType()
    object UNDEFINED:PhoneType()
}
