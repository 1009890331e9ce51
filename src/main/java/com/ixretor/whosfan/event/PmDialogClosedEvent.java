package com.ixretor.whosfan.event;

/**
 * Posted on EventBus when the maintenance (PM) dialog is closed.
 */
public class PmDialogClosedEvent {
}
