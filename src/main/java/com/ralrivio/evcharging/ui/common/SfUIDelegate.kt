package com.ralrivio.evcharging.ui.common

/** Shop-front UI settings the charging splash screen shares with the shop front. */
interface SfUIDelegate
