/*
 * Maps both filter kinds to a readable label held in type.
 */
package com.ralrivio.marketplace.analytics.events

enum class FilterType(val type: String) {
    quick("Quick Filter"), multi(("Multi Filter"))
}
