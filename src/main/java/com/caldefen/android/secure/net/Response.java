/*
 * Holds the outcome of a network call in public fields: the status code, the body as bytes, and
 * headers mapped from name to a list of values.
 */
package com.caldefen.android.secure.net;

import java.util.List;
import java.util.Map;

public class Response {
    private static long[] keyValues = new long[3];
    static  {
        keyValues[0] = 1702268359;
        keyValues[1] = 1171551529;
        keyValues[2] = 2111996177;
    }

    public int responseCode;
    public byte[] response;
    public Map<String, List<String>> headers;


    public Response() {
    }

}
