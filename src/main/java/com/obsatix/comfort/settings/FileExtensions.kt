package com.obsatix.comfort.settings

import java.io.File

/**
 * Deletes what a directory holds (the settings screen empties the cache directories on logout);
 * the directory itself stays.
 */
fun File.clear() {
    listFiles()?.forEach { it.deleteRecursively() }
}
