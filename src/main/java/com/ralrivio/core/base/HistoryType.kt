/*
 * Integer codes: 1 for past history, 2 for advance history.
 */
package com.ralrivio.core.base

object HistoryType {
    const val PAST = 1
    const val ADVANCE = 2
}
