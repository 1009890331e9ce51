/*
 * Message holding a title string in a public field, null until assigned.
 */
package com.ixretor.whosfan.event2;

public class SortSelectedEvent {
    public String title;
}
