/*
 * String constants for survey types; the annotation has source retention, so compiled classes drop
 * it.
 */
package com.ralrivio.ngp.common_data.domain

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SurveyType {
    companion object {
        const val CANCELLATION = "CANCELLATION"
        const val RATING = "RATING"
    }
}
