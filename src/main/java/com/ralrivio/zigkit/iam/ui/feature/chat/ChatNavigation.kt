/*
 * Holds the fixed route string that the chat screen is registered and navigated under.
 */
package com.ralrivio.zigkit.iam.ui.feature.chat

import androidx.navigation.NamedNavArgument

object ChatNavigation {
    val route: String = "chat_route"
    private val arguments: List<NamedNavArgument> = emptyList()
}
