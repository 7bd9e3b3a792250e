package com.ralrivio.core.base

object ContentFul {
    /** Contentful tags used when the config names none (comma-separated, as the config sends them). */
    const val DEFAULT_TAGS = "sg"
}
