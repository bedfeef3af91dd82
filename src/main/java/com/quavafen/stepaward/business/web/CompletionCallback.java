/*
 * Wraps a dsbridge CompletionHandler as a Kotlin no-argument function that, when invoked, passes
 * the handler to CallbackBridge.
 */
package com.quavafen.stepaward.business.web;

import kotlin.jvm.functions.Function0;

import wendu.dsbridge.CompletionHandler;

public final class CompletionCallback implements Function0 {
    public final CompletionHandler handler;

    @Override
    public final Object invoke() {
        CallbackBridge.access$4600(this.handler);
        // Returns null because the function yields no result.
        return null;
    }

    public CompletionCallback(CompletionHandler handler) {
        this.handler = handler;
    }
}
