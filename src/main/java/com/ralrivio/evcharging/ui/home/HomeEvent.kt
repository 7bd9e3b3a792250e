/*
 * Home search events: before searching, during searching with its query, and after searching.
 */
package com.ralrivio.evcharging.ui.home

sealed class HomeEvent {
    object BeforeSearch : HomeEvent()
    data class Searching(val query: String) : HomeEvent()
    object AfterSearch : HomeEvent()
}
