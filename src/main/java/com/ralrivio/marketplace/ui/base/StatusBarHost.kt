package com.ralrivio.marketplace.ui.base

/** An activity that lets its fragments colour the status bar. */
interface StatusBarHost {
    fun setStatusBarColor(color: Int)
}
