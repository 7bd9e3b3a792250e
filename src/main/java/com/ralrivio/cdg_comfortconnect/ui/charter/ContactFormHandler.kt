/*
 * Function object that passes the given contact form to CharterViewModel.removeContactForm each
 * time it is invoked.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter

import com.ralrivio.cdg_comfortconnect.ui.charter.addcontact.ContactForm

internal class ContactFormHandler(
    private val viewModel: CharterViewModel
) : (ContactForm) -> Unit {
    override fun invoke(form: ContactForm) {
        viewModel.removeContactForm(form)
    }
}
