/*
 * Loads native-lib on first access so that getMMKVKey can be called.
 */
package com.obsatix.comfort.util

object APIKeyLibrary {

    init {
        System.loadLibrary("native-lib")
        getMMKVKey()
    }

    external fun getMMKVKey(): String
}
