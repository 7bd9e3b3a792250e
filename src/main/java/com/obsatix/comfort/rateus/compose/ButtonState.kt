/*
 * Names the two press states, Pressed and Idle, that bounceClick switches between to scale a
 * tapped element.
 */
package com.obsatix.comfort.rateus.compose

enum class ButtonState { Pressed, Idle }
