/*
 * Declares the one analytics hook for a submitted account deletion request.
 */
package com.obsatix.comfort.accountdeletion.analytics

interface AccountDeletionAnalytics {
    fun submitDeletionRequest()
}
