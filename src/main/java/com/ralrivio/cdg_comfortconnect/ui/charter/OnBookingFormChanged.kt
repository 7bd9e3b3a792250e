/*
 * Orbit reducer that sets the content's visibility and replaces the stored booking form in one
 * state copy; a null form clears it.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.domain.model.BookingForm
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.onBookingFormChanged(
    visible: Boolean,
    form: BookingForm?
) = reduce { state.copy(visible = visible, bookingForm = form) }
