package com.obraren.tool.network.response;

/** A backend answer, handed back on the main thread. */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
