package com.obsatix.comfort.comfortconnect

/** The charter's graph as its host asks for it ([ComfortConnectFragment] draws it through [ComfortContent]). */
class ComfortNavGraph

/** Gives [ComfortConnectFragment] the charter's graph. */
class NavGraphService {
    fun navGraph(): ComfortNavGraph = ComfortNavGraph()
}
