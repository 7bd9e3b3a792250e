/*
 * Load status of the activities list: loading, loaded, or failed.
 */
package com.obsatix.comfort.activities

enum class ActivityState { LOADING, SUCCESS, ERROR }
