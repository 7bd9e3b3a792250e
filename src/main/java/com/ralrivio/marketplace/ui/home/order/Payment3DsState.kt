/*
 * States of a 3DS payment step: default, forced close or finished.
 */
package com.ralrivio.marketplace.ui.home.order

sealed class Payment3DsState {
    object Default : Payment3DsState()
    object ForcedClose : Payment3DsState()
    data class Finish(val isSuccess: Boolean): Payment3DsState()
}
