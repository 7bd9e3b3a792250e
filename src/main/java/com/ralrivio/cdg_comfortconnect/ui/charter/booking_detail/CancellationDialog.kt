/*
 * Names each state a booking cancellation dialog can be in.
 */
package com.ralrivio.cdg_comfortconnect.ui.charter.booking_detail

enum class CancellationDialog {
    Idle,
    Confirmation,
    AskReason,
    Submitted,
    CannotCancel,
    Submitting,
    Error,
    NoInternet
}
