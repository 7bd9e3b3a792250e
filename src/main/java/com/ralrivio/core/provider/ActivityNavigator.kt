/*
 * Contract for opening FAQ and ComfortProtect screens and syncing the user.
 */
package com.ralrivio.core.provider

interface ActivityNavigator {
    fun navigateToFaq()
    fun toComfortProtect()
    fun syncUser()
}
