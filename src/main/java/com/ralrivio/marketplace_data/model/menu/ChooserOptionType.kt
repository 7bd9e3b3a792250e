/*
 * Enumerates three option types, RADIO, CHECK_BOX and COUNTER, in that order.
 */
package com.ralrivio.marketplace_data.model.menu

enum class ChooserOptionType {
    RADIO, CHECK_BOX, COUNTER
}
