package com.ixretor.whosfan.event2;

/**
 * The nextAction constructor leaves joined false; the boolean one leaves nextAction null.
 */
public class AccountChangedEvent {
    public String nextAction;
    public boolean joined = false;

    public AccountChangedEvent() {
    }

    public AccountChangedEvent(String nextAction) {
        this.nextAction = nextAction;
    }

    public AccountChangedEvent(boolean joined) {
        this.joined = joined;
    }
}
