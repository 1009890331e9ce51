/*
 * A checked Throwable subclass that adds no fields or behaviour.
 */
package com.ixretor.whosfan.api;

public class ApiException extends Throwable {
}
