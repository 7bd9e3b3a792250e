/*
 * Names three opt-in categories: email receipts, surveys and advertisements.
 */
package com.obsatix.comfort.editprofile.compose

enum class OptInType {
    EMAIL_RECEIPT,

    SURVEY,

    ADVERTISEMENT,
}
