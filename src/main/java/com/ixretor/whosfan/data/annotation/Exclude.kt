/*
 * Marker annotation for fields, kept at runtime so reflection can see it.
 */
package com.ixretor.whosfan.data.annotation

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class Exclude
