/*
 * Lists two selectable kinds, passengers and baggage, with no added behaviour.
 */
package com.ralrivio.shared.bus.ui.common.numberpicker

enum class OptionalType{
    PASSENGERS,
    BAGGAGE
}
