/*
 * Holds four string resource ids as compile-time constants, so code that uses them has the values
 * inlined.
 */
package com.ralrivio.cms.configuration;

public abstract class R$string {
    public static final int stringResIdFirst = 2132018516;
    public static final int stringResIdSecond = 2132018517;
    public static final int stringResIdThird = 2132018518;
    public static final int stringResIdFourth = 2132018520;
}
