/*
 * Text callback that passes the text to onSubmit and then runs onAfterSubmit, always in that
 * order.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

class SubmitTextHandler(
    private val onSubmit: (String) -> Unit,
    private val onAfterSubmit: () -> Unit,
) : (String) -> Unit {

    override fun invoke(text: String) {
        submitText(text)
    }

    private fun submitText(text: String) {
        onSubmit(text)
        onAfterSubmit()
    }
}
