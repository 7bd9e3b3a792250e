/*
 * Closes the given activity by calling finish, with no checks or other work.
 */
package com.obsatix.comfort.main

internal fun finishOnStart(activity: MainActivity) {
    activity.finish()
}
