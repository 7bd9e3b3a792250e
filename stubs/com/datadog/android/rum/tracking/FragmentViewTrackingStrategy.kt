// Stand-in for the Datadog Android SDK v1 view tracking (dd-sdk-android 1.x, not served).
package com.datadog.android.rum.tracking

interface ViewTrackingStrategy

class FragmentViewTrackingStrategy(val trackArguments: Boolean) : ViewTrackingStrategy
