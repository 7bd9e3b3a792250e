/*
 * Holds two mutable flags, default and selected, both false unless set.
 */
package com.ralrivio.taxi_data.local.entities.paylah

data class PayLahEntity(
    var default: Boolean = false,
    var selected: Boolean = false
)
