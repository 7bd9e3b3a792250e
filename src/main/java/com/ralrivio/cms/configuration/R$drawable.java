/*
 * Holds one integer drawable resource id as a constant.
 */
package com.ralrivio.cms.configuration;

public abstract class R$drawable {
    public static final int drawableResId = 2131231506;
}
