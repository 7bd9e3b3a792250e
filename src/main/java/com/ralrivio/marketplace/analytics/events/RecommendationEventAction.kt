/*
 * Lists nine recommendation actions, each carrying a type string equal to its constant name.
 */
package com.ralrivio.marketplace.analytics.events

enum class RecommendationEventAction(val type: String) {
    MORE("MORE"),
    CALL("CALL"),
    DIRECTION("DIRECTION"),
    EMAIL("EMAIL"),
    LIKE("LIKE"),
    SHARE("SHARE"),
    RIDE("RIDE"),
    ORDER("ORDER"),
    RESERVE("RESERVE")
}
