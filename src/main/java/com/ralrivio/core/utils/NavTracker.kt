package com.ralrivio.core.utils

import android.content.res.Resources

fun Resources.getResourceEntryNameOrJustID(id: Int): String {
    // Never throws: an id with no resource entry yields its decimal string.
    return try {
        this.getResourceEntryName(id)
    } catch (ex: Exception) {
        id.toString()
    }
}
