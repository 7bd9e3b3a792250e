/*
 * Orbit reducer that removes one contact form from the pocs list while always leaving at least one
 * entry.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import org.orbitmvi.orbit.syntax.simple.SimpleSyntax

internal suspend fun SimpleSyntax<CharterState, CharterSideEffect>.removeContactForm(value: ContactForm) {
    val forms = state.pocs.toMutableList().apply { remove(value) }
    // If the last form was removed, ContactForm.empty() is put back, so pocs is never empty. The
    // remove call drops only the first equal match.
    if (forms.isEmpty()) reduce { state.copy(pocs = listOf(ContactForm.empty())) }
    else reduce { state.copy(pocs = forms) }
}
