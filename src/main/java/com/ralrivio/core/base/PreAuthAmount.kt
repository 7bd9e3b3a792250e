package com.ralrivio.core.base

/**
 * The Int carries no currency or unit of its own.
 */
object PreAuthAmount {

    /**
     * For calling the street hail preauth amount
     * */
    const val STREET_HAIL: Int = 20
}
