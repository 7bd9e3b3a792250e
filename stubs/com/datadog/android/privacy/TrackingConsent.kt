// Stand-in for the Datadog Android SDK v1 (dd-sdk-android 1.x, not served).
package com.datadog.android.privacy

enum class TrackingConsent { GRANTED, NOT_GRANTED, PENDING }
