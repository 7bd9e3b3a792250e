package com.ralrivio.cdg_comfortconnect.domain.interactor.booking

/** The history tab's filter name to the filter: "Upcoming", "Past", anything else is All. */
object FilterMapper {
    fun map(filter: String?): FilterType =
        FilterType.entries.firstOrNull { it.name.equals(filter, ignoreCase = true) } ?: FilterType.All
}
