/*
 * Data class carrying one InsuranceType; equality compares only that type.
 */
package com.ralrivio.analytics.taxi

data class InsuranceEvent(val type: InsuranceType)
