/*
 * Kinds of payment parameter, each pairing a name used for lookup with a regex template whose two
 * %d slots take the minimum and maximum length.
 */
package com.velnetia.android.sdk;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

enum ParamType {

    alphanumericEx("string", "[a-zA-Z0-9\\x20_'.,@:?!()$#/\\\\+-]{%d,%d}"),
    /**
     * Matches "0", or a non-zero digit followed by min to max more digits: with 1 and 3 it accepts
     * "0" and "10" to "9999", but not "5".
     */
    numericEx("float", "(0|[1-9][0-9]{%d,%d})"),
    textEx("text", "[a-zA-Z\\x20_'.,@:?!()$#/\\\\+-]{%d,%d}"),
    non("empty", "");

    private static final Map<String, ParamType> lookup;

    static {
        Map<String, ParamType> map = new ConcurrentHashMap<>();
        for (ParamType v : ParamType.values()) {
            map.put(v.getName(), v);
        }
        lookup = Collections.unmodifiableMap(map);
    }

    private String name;
    private String pattern;

    ParamType(String name, String pattern) {
        this.name = name;
        this.pattern = pattern;
    }

    String getName() {
        return name;
    }

    String getPattern() {
        return pattern;
    }

    /**
     * Unknown names map to non; a null name throws NullPointerException because the backing
     * ConcurrentHashMap rejects null keys.
     */
    public static ParamType fromName(String name) {
        return lookup.get(name) != null ? lookup.get(name) : non;
    }
}
