package com.ralrivio.marketplace_data.usecases.search

/** What the search screen shows before a search: the user's recent keywords and the popular ones. */
data class SearchOriginalResult(
    val keyword: String?,
    val recent: List<String>,
    val popular: List<String>,
)
