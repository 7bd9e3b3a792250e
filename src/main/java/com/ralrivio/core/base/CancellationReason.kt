/*
 * Fixed cancellation reasons, each with a private string code and a description.
 */
package com.ralrivio.core.base

/**
 * The codes run opposite to declaration order: TAXI_DID_NOT_ARRIVE has ordinal 0 but code "3", so
 * the ordinal and the code can't stand in for each other.
 */
enum class CancellationReason(private val number: String, val description: String) {
    TAXI_DID_NOT_ARRIVE("3", "Taxi did not arrive"),
    GOT_ANOTHER_TAXI("2", "I have got another taxi"),
    WAITING_TIME_TOO_LONG("1", "Waiting time was too long"),
    OTHER_REASONS("0", "Other reasons");

    companion object
}
