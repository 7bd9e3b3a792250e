package com.ralrivio.core.base

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

/**
 * Type indicator for surge status
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.TYPE)
annotation class SurgeIndicatorType {
    companion object {
        /**
         * Hide any surge indicator
         */
        const val HIDE = 0

        /**
         * Show surge layout for high status
         */
        const val SURGE = 1

        /**
         * Desurge status
         */
        const val DESURGE = -1
    }
}
