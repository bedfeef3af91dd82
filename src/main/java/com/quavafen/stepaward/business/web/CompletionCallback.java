package com.quavafen.stepaward.business.web;

import unnamed.ZeroArgAction;

import wendu.dsbridge.CompletionHandler;

public final class CompletionCallback implements ZeroArgAction {
    public final CompletionHandler handler;

    @Override
    public final Object invoke() {
        CallbackBridge.access$4600(this.handler);
        return null;
    }

    public CompletionCallback(CompletionHandler handler) {
        this.handler = handler;
    }
}
