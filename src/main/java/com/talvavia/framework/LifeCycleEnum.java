package com.talvavia.framework;

/**
 * The last lifecycle phase that LifeCycleDispatcher dispatched.
 */
public enum LifeCycleEnum {
    ON_NONE, ON_CREATE, ON_START, ON_RESTART, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
}
