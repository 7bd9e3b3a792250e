/*
 * Screen state whose one field drives the loading overlay; it starts as not loading.
 */
package com.obsatix.comfort.restoreaccount

data class RestoreAccountFailViewState(
    val isLoading: Boolean = false
)
