/*
 * Holds the linked and unlinked account status strings as constants.
 */
package com.ralrivio.core.base

object StatusLinkingAccount {
    const val LINKED = "linked"
    const val UNLINKED = "unlinked"
}
