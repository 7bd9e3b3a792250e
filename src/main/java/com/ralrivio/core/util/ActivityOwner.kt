/*
 * Read-only access to the current and previous AppCompatActivity, either possibly null.
 */
package com.ralrivio.core.util

import androidx.appcompat.app.AppCompatActivity

interface ActivityOwner {
    val activity: AppCompatActivity?
    val previousActivity: AppCompatActivity?
}
