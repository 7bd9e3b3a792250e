/*
 * Holds the single value that pairs with the ShareAppParam.SOURCE key.
 */
package com.ralrivio.core.base

object ShareAppSource {
    const val PUDO = "pudo"
}
