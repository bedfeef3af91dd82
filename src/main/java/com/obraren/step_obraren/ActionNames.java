package com.obraren.step_obraren;

/**
 * The hidden strings of the widgets and the ext package: each name hands on to {@link StringDecoder#decode}.
 */
public final class ActionNames {

    private ActionNames() {
    }

    public static String decode(String value) {
        return StringDecoder.decode(value);
    }

    public static String resolve(String value) {
        return StringDecoder.decode(value);
    }

    public static String lookup(String value) {
        return StringDecoder.decode(value);
    }

    public static String text(String value) {
        return StringDecoder.decode(value);
    }
}
