package com.ralrivio.marketplace.util

import androidx.fragment.app.Fragment

/** The screen's width in pixels, as the fragment's resources see it. */
fun screenWidth(fragment: Fragment): Int = fragment.resources.displayMetrics.widthPixels

/** The screen's height in pixels, as the fragment's resources see it. */
fun screenHeight(fragment: Fragment): Int = fragment.resources.displayMetrics.heightPixels
