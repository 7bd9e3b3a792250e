/*
 * Defines string keys and a timeout shared across the package as top-level constants, which
 * JvmName exposes to Java as static members of NOFContextKt.
 */
@file:JvmName("NOFContextKt")

package com.ralrivio.core.nof

const val KEY_BOOKINGLIST_DATA = "key_bookinglist_data"

const val KEY_REGISTRATION_DATA = "key_registration_data"

const val KEY_MID_DATA = "key_mif_data"

const val KEY_MUID_DATA = "key_muid_data"

const val KEY_MUUID_DATA = "key_muuid_data"

const val KEY_GMT_OK = "key_gmt_ok"

const val KEY_REGISTRATION_OK = "key_registration_ok"

const val KEY_DEREGISTRATION_OK = "key_deregistration_ok"

const val PROCESS_TIMEOUT = 60000

const val NETS_DATA = "NETS_DATA"

const val KEY_MASKED_CARD_NO = "KEY_MASKED_CARD_NO"

const val KEY_NETS_BANK_NAME = "KEY_NETS_BANK_NAME"
