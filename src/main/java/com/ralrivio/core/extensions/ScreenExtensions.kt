package com.ralrivio.core.extensions

import android.content.res.Resources
import android.graphics.Rect

/**
 * The whole screen as a rectangle in pixels, from the system's display metrics (the fare list sizes its
 * vehicle tags from its width).
 */
fun getScreenRectPx(): Rect = Resources.getSystem().displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels) }
