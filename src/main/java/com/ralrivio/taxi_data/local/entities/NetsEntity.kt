/*
 * Pairs two mutable flags, default and selected, which both start false.
 */
package com.ralrivio.taxi_data.local.entities

data class NetsEntity(
    var default: Boolean = false,
    var selected: Boolean = false
)
