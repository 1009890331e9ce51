package com.ixretor.whosfan.event;

/**
 * Posted on EventBus to close every open BaseActivity.
 */
public class FinishEvent {
}
