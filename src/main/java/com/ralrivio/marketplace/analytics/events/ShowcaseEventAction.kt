/*
 * Names the two showcase event actions: select and copy.
 */
package com.ralrivio.marketplace.analytics.events

enum class ShowcaseEventAction {
    select, copy
}
