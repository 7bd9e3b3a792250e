/*
 * Receives deep link outcomes: an action key, a standardized Uri, completion or dismissal.
 */
package com.ralrivio.navigation.router

import android.net.Uri

interface DeepLinkActionsWithDialogsCallback {
    fun onActionKey(key: String)
    fun onStandardizedDeepLink(standardizedDeepLink: Uri)
    fun onComplete()
    fun onDismiss()
}
