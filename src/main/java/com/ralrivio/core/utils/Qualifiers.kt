package com.ralrivio.core.utils

enum class Qualifiers {
    DEVICE_UUID,
    BUS_RETROFIT,
    ZIG_RETROFIT,
    PACKAGE_NAME,
    NGP_AUTHENTICATOR,
    CONTENT_RETROFIT,
    NGP_NAV_DEEP_LINK_HANDLER
}
