package com.obsatix.comfort.accountdeletion

/** One-off outcomes of a deletion request that the screen shows as an error or a blocking dialog. */
sealed class AccountDeletionViewEvent {
    data class Error(val errorMessage: Throwable) : AccountDeletionViewEvent()
    data class UncompletedActiveBooking(val errorStatus: String) : AccountDeletionViewEvent()
    data class OutstandingFeesDetected(val errorStatus: String) : AccountDeletionViewEvent()
    data class PreviousDeletionDetected(val errorStatus: String) : AccountDeletionViewEvent()
}
