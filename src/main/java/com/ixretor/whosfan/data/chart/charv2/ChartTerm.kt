/*
 * Declares an empty open base class with no members of its own, meant to be subclassed.
 */
package com.ixretor.whosfan.data.chart.charv2

open class ChartTerm
