package com.ralrivio.core.base

/**
 * A permission's state as the app reports it (e.g. to the AV web view's context): granted, granted
 * only while the app is in use (location), denied, or not asked yet.
 */
enum class AppPermissionStatus(val status: String) {
    Granted("granted"),
    Limited("limited"),
    Denied("denied"),
    NotAsked("notAsked"),
}
