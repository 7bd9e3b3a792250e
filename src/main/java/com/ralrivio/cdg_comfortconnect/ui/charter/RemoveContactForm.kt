package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm
import org.orbitmvi.orbit.syntax.simple.reduce
import com.ralrivio.cdg_comfortconnect.ui.charter.CharterState
import unnamed.SimpleContainerScope

internal suspend fun SimpleContainerScope<CharterState, CharterSideEffect>.removeContactForm(value: ContactForm) {
    val forms = state.contacts.toMutableList().apply { remove(value) }
    // Contacts never become empty: removing the last form puts back one default form.
    if (forms.isEmpty()) reduce { state.copy(contacts = listOf(ContactForm.default())) }
    else reduce { state.copy(contacts = forms) }
}
