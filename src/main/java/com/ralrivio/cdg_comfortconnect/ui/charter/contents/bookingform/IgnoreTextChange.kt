/*
 * No-op (String) -> Unit that discards every text value it receives.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

private object IgnoreTextChange: (String) -> Unit {
    override fun invoke(p1: String) {
        // Do nothing
    }
}
