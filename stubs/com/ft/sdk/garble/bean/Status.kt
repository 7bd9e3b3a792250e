// Stand-in for the log status of the Guance/FT mobile SDK (com.ft.sdk), which no registry serves.
package com.ft.sdk.garble.bean

enum class Status { CRITICAL, ERROR, WARNING, INFO, OK, DEBUG }
