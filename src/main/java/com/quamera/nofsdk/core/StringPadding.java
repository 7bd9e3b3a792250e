package com.quamera.nofsdk.core;

import java.util.Arrays;

/**
Methods pad the input string to the specified length
**/
public final class StringPadding
{
    public static String nullToEmpty(String string)
    {
        return string == null ? "" : string;
    }

    public static boolean isEmpty(String str)
    {
        return str == null || str.length() == 0;
    }

    /**
     * Returns a String made of the given char repeated count times,
     * or null if count is negative.
     */
    public static String repeat(char ch, int count)
    {
        if (count < 0)
            return null;

        if (count == 0)
            return "";

        char chars[] = new char[count];
        Arrays.fill(chars, ch);
        return new String(chars);
    }

    public static String padRightWith(String value, int len, String pf)
    {
        if (value == null)
            return null;

        if(isEmpty(pf))
            pf = " ";

        int calcLen = pf.length();
        int padLen = len - value.length();
        if (padLen <= 0)
            return value;

        if (calcLen == 1 && padLen <= 8192)
            return padRight(value, len, pf.charAt(0));

        if (padLen == calcLen)
            return value.concat(pf);

        if (padLen < calcLen)
            return value.concat(pf.substring(0, padLen));

        char padding[] = new char[padLen];
        char padChars[] = pf.toCharArray();
        for (int i = 0; i < padLen; i++)
        	padding[i] = padChars[i % calcLen];

        return value.concat(new String(padding));
    }

    public static String padRight(String s, int n, char padChar)
    {
    	if (s == null)
    		return null;

    	int padLen = n - s.length();
        if (padLen > 0)
        {
            if (padLen > 8192)
                return padRightWith(s, n, String.valueOf(padChar));

            if (padLen < 0)
                throw new IndexOutOfBoundsException("Cannot pad a negative amount: " + padLen);

            char padding[] = new char[padLen];
            for (int i = 0; i < padLen; i++)
            	padding[i] = padChar;

            s = s.concat(new String(padding));
        }

        return s;
    }

    /**
     * <p>Gets a String of the specified length, right padded or truncated</p>
     *
     * <pre>
     * StringPadding.fixToWidth(null, 3, '0') = null
     * StringPadding.fixToWidth("", 3, '0') = "000"
     * StringPadding.fixToWidth("1", 3, '0') = "100"
     * StringPadding.fixToWidth("12", 3, '0') = "120"
     * StringPadding.fixToWidth("12345", 3, '0') = "123"
     * </pre>
     * @param value  the value to pad, may be null
     * @param length  the width of the result
     * @param padding  the char to pad with
     * @return the padded String or null if null String input
     */
    public static String fixToWidth(String value, int length, char padding)
    {
        if (value == null)
            return null;

        if (value.length() > length)
            return value.substring(0, length);

        return padRight(value, length, padding);
    }

    /**
     * Gets a String of the specified length, with default padding of space(Length:15)
     * @param value String
     * @return Defualt String
     */
   public static String fixToDefaultWidth(String value)
   {
       return fixToWidth(value, 15, ' ');
   }

    /**
     * Returns a String of 20 spaces.
     * @return the String of spaces
     */
   public static String spaces()
   {
       return padRight(" ", 20, ' ');
   }


}
