/*
 * Source-only annotation whose companion holds job type strings. CURRENT carries the value
 * "IMMEDIATE", not "CURRENT".
 */
package com.ralrivio.core.base

@Retention(AnnotationRetention.SOURCE)
annotation class JobType {
    companion object {
	    const val CURRENT = "IMMEDIATE"
	    const val ADVANCE = "ADVANCE"
        const val STREET_HAIL = "STREET"
    }
}
