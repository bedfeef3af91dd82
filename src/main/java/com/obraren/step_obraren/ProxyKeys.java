package com.obraren.step_obraren;

/**
 * The hidden strings of the start flow, the host activities and the wallpaper: each name hands on to
 * {@link StringDecoder#decode}.
 */
public final class ProxyKeys {

    private ProxyKeys() {
    }

    public static String getKey(String value) {
        return StringDecoder.decode(value);
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }
}
