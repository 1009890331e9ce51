package com.ixretor.whosfan.event2;

/**
 * The label constructor leaves enabled false; the boolean one leaves label null.
 */
public class ChartOptions {
    public String label;
    public boolean enabled = false;

    public ChartOptions() {
    }

    public ChartOptions(String label) {
        this.label = label;
    }

    public ChartOptions(boolean enabled) {
        this.enabled = enabled;
    }
}
