package com.obsatix.comfort

import android.app.Application
import android.os.Environment
import com.obsatix.comfort.util.getUtcTimestamp
import java.io.File
import java.io.IOException
import timber.log.Timber

fun Application.enableFileLogging() {
    try {
        if (isExternalStorageWritable()) {
            val appDirectory = File(this.getExternalFilesDir(null).toString() + "/PaxLog")
            val logDirectory = File("$appDirectory/logs")
            // The UTC timestamp gives each call its own file instead of overwriting the previous
            // one.
            val logFile = File(logDirectory, "logcat_${getUtcTimestamp()}.txt")

            // create app folder
            if (!appDirectory.exists()) {
                // mkdir creates only one level, so the app folder must exist before the logs
                // folder inside it can be made.
                appDirectory.mkdir()
            }

            // create log folder
            if (!logDirectory.exists()) {
                logDirectory.mkdir()
            }

            // clear the previous logcat and then write the new one to the file
            try {
                // Clearing the buffer first keeps entries from before this call out of the new
                // file.
                Runtime.getRuntime().exec("logcat -c")
                Runtime.getRuntime().exec("logcat -f $logFile")
            } catch (e: IOException) {
                Timber.tag("FileLogger").e(e)
            }
        } else if (isExternalStorageReadable()) {
            Timber.tag("FileLogger").d("ExternalStorage is only readable")
            // only readable
        } else {
            Timber.tag("FileLogger").d("ExternalStorage is not accessible")
            // not accessible
        }
    } catch (e: Exception) {
        // Any other exception is logged here, so a failure does not propagate to the caller.
        Timber.e(e)
    }
}

/**
 * Checks if external storage is available for read and write
 */
inline fun isExternalStorageWritable(): Boolean {
    return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
}

/**
 * Checks if external storage is available to at least read
 */
inline fun isExternalStorageReadable(): Boolean {
    val state = Environment.getExternalStorageState()
    return Environment.MEDIA_MOUNTED == state || Environment.MEDIA_MOUNTED_READ_ONLY == state
}
