package com.ralrivio.core.base

/**
 * Marker interface for dialog actions used with DialogFragments.
 */
interface BaseDialogActions
