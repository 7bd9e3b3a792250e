package com.ralrivio.cdg_comfortconnect.ui.acknowledge

/** The acknowledgement screen keeps no state of its own: saving the acknowledgement only writes the preference. */
class AcknowledgeState
