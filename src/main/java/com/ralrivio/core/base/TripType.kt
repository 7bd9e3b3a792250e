/*
 * Source-retained annotation whose companion holds the two trip type strings, Personal and
 * Business.
 */
package com.ralrivio.core.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Available trip types
 */
@Retention(AnnotationRetention.SOURCE)
annotation class TripType {
    companion object {
        const val PERSONAL = "Personal"
        const val BUSINESS = "Business"
    }
}
