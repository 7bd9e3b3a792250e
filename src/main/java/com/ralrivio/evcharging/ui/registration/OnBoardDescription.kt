package com.ralrivio.evcharging.ui.registration

/** The welcome screen's rich text as the CMS sends it: a tree of nodes (document, paragraph, text) with the text in [value]. */
data class OnBoardDescription(
    val nodeType: String? = null,
    val value: String? = null,
    val content: List<OnBoardDescription>? = null,
)
