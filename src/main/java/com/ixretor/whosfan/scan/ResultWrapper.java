/*
 * Gson reads the JSON field named result into a value of whatever type the caller chooses.
 */
package com.ixretor.whosfan.scan;

import com.google.gson.annotations.SerializedName;

public class ResultWrapper<T> {
	@SerializedName("result")
	public T result;
}
