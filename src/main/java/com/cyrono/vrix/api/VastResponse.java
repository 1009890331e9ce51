/*
 * Runtime-retained marker that makes XmlConverterFactory parse an AdApi method's response with the
 * stock Simple XML converter.
 */
package com.cyrono.vrix.api;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface VastResponse {
}
