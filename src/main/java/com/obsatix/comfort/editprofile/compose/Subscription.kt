/*
 * Lists the three subscription channels: push, SMS and email.
 */
package com.obsatix.comfort.editprofile.compose

enum class Subscription {
    PUSH, SMS, EMAIL
}
