package com.ralrivio.core.base

import androidx.fragment.app.DialogFragment

/**
 * Base class for handling dialog operations in Fragments.
 */
abstract class BaseDialogHandler(protected val fragment: CoreFragment) {

    /**
     * Dismiss an existing dialog if it's currently showing.
     *
     * @param T The dialog's type
     * @param tag The tag used to show the dialog
     */
    protected inline fun <reified T : DialogFragment> dismissExistingDialog(tag: String) {
        // Only the fragment's child manager is searched; a missing tag or another type does
        // nothing. dismissNow removes it synchronously, so the tag can be reused at once.
        val existingDialog = fragment.childFragmentManager.findFragmentByTag(tag)
        (existingDialog as? T)?.dismissNow()
    }
}
