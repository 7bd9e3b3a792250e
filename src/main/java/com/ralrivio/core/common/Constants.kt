/*
 * Holds shared user-facing text for tipping and generic errors. It also holds two NETS error
 * codes, kept as strings rather than numbers.
 */
package com.ralrivio.core.common

const val TIPPING_PRIMARY_DEVICE_TITLE = "Use your primary phone"
const val TIPPING_PRIMARY_DEVICE_MESSAGE =
    "To protect your payment details, tipping is only available on your primary device for this booking."
const val TIP_AMOUNT_INVALID_MESSAGE = "Tip amount is invalid. Please try again"
const val COMMON_ERROR_MESSAGE = "Unexpected error occurs. Please try again"
const val NETS_GENERAL_ERROR = "9992"
const val NETS_ACTIVE_CARD_ERROR_CODE = "55"
