/*
 * Passes a Submit event's validity flag and its possibly null form to the callback; other
 * FormEvent kinds make no call.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.contents.bookingform

import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm

private suspend fun handleFormEvent(item: FormEvent, callback: (isValid: Boolean, form: BookingForm?) -> Unit) {
    when (item) {
        is FormEvent.Submit -> {
            callback(item.isValid, item.form)
        }
    }
}
