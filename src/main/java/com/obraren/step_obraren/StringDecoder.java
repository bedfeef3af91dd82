package com.obraren.step_obraren;

/**
 * The one decoder of the code's hidden strings. The strings stay hidden: it decodes nothing and hands its
 * input back.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String value) {
        return value;
    }
}
