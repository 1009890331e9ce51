// Stand-in for the Zendesk SDK's ZendeskCallback (only named as a type by zendesk/support/guide).
package com.zendesk.service;

public abstract class ZendeskCallback<T> {
}
