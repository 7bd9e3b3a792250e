package com.ralrivio.core.exceptions

/**
 * Street-hail pairing refused because the rider is already on a trip; carries the dialog title and
 * message the pairing screen shows.
 */
class OnATripException(val title: String, message: String) : FeatureException(message)
