package com.talrivel.shanda.entity;

/**
 * EventBus event: the sign-up steps after a login are done, so the login screen tries again.
 */
public class ThirdLoginEvent {

    /** The platform of the login being retried; null after a password login. */
    private final String thirdType;

    public ThirdLoginEvent(String thirdType) {
        this.thirdType = thirdType;
    }
}
