/*
 * Two Serializable period kinds: FOREVER and LIMITED_PERIOD.
 */
package com.ralrivio.marketplace_data.model

import java.io.Serializable

enum class PeriodType : Serializable {
    FOREVER,
    LIMITED_PERIOD;
}
