package com.obsatix.comfort.rewards.questdetails

/** A linked account's spent amount as whole dollars; a missing amount stays null. */
fun Double?.toIntSafe(): Int? = this?.toInt()
