// Stand-in for the Guance (FT) SDK's log status (ft-sdk, not served).
package com.ft.sdk.garble.bean

enum class Status { CRITICAL, ERROR, WARNING, INFO, OK, DEBUG }
