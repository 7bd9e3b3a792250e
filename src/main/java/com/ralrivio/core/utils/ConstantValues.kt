/*
 * Top-level constants for paging sizes, API version strings and monitoring setup. They compile
 * into a JVM class named ConstantsKt, so Java callers use that name. The one function maps a
 * screen name to its ManagePaymentRootSourceType.
 */
@file:JvmName("ConstantsKt")

package com.ralrivio.core.utils

const val STARTING_PAGE_INDEX = 0
const val NETWORK_PAGE_SIZE = 20
const val LOYALTY_TRANSACTIONS_PAGE_SIZE = 50
const val POINT_HISTORY_PAGE_SIZE = 10

//activities network page size
const val ACTIVITIES_NETWORK_PAGE_SIZE = 20
const val NULL_STRING = "null"

const val V1_1_STR = "v1.1"
const val V2_0_STR = "v2.0"
const val V1_0_STR = "v1.0"
const val V1_2_STR = "v1.2"
const val V1_3_STR = "v1.3"
const val V1_4_STR = "v1.4"
const val V1_5_STR = "v1.5"
const val V1_6_STR = "v1.6"
const val RUM_APP_ID_UAT: String = "<RUM_APP_ID_UAT>"
const val RUM_APP_ID_PROD: String = "<RUM_APP_ID_PROD>"
const val DATA_KIT_URL: String = "https://rum.example"

/**
 * The match on screenName is exact and case-sensitive; null or unknown names fall back to
 * OTHER_SCREEN.
 */
fun String?.toManagePaymentRootSourceType(): ManagePaymentRootSourceType {
    val type = ManagePaymentRootSourceType.entries.find { it.screenName == this }
    return type ?: ManagePaymentRootSourceType.OTHER_SCREEN
}
