/*
 * Names the three filter event actions: select, apply and clear.
 */
package com.ralrivio.marketplace.analytics.events

enum class FilterEventAction {
    select, apply, clear
}
