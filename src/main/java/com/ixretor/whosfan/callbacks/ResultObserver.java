/*
 * Combines a LiveData Observer with StringCallback, so one object receives both value changes and
 * onResult strings.
 */
package com.ixretor.whosfan.callbacks;

import androidx.lifecycle.Observer;

public interface ResultObserver<T> extends Observer<T>, StringCallback {
}
