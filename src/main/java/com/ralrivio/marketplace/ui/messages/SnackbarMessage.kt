/*
 * Snackbar content given as message and optional action ids, with a duration flag and a change id.
 */
package com.ralrivio.marketplace.ui.messages

data class SnackbarMessage(
    val messageId: Int,
    val actionId: Int? = null,
    val longDuration: Boolean = false,
    val requestChangeId: String? = null
) {
    /**
     * Only the change id is printed; the other fields are left out.
     */
    override fun toString(): String {
        return "Change: $requestChangeId "
    }
}
