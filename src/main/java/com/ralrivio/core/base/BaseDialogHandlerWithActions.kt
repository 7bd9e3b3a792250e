package com.ralrivio.core.base

/**
 * Base class for handling dialog operations with actions in Fragments.
 * Provides type-safe access to dialog action callbacks.
 * 
 * @param T The type of the dialog actions, must implement BaseDialogActions
 */
abstract class BaseDialogHandlerWithActions<T : BaseDialogActions>(
    fragment: CoreFragment,
    protected val actions: T
) : BaseDialogHandler(fragment)
