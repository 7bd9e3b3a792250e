/*
 * Carries one flag, true by default, for whether to pad for the status bar.
 */
package com.ralrivio.core.base

data class StatusBarConfig(val padStatusBar: Boolean = true)
