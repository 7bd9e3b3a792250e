/*
 * Singleton (String) -> Unit that ignores its input, so calls have no effect.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

private object IgnoreTextInput: (String) -> Unit {
    override fun invoke(p1: String) {
        // Do nothing
    }
}
