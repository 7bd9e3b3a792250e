/*
 * Data class carrying an address string and childPosition, which defaults to -1 when omitted.
 */
package com.ralrivio.taxi_data.events

data class SearchSelectedAddressEvent(val address: String, val childPosition: Int = -1)
