/*
 * Source-retained marker annotation with no members or constants of its own.
 */
package com.ralrivio.core.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class SurgeType {
}
