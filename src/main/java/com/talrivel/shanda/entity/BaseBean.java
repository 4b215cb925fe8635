package com.talrivel.shanda.entity;

/**
 * The reply envelope with a typed entity: success flag, message and the entity itself.
 */
public class BaseBean<T> {

    private boolean success;
    private String message;
    private T entity;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getEntity() {
        return entity;
    }
}
