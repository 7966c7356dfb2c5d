/*
 * Builds a LiveData that drops repeated values from a source. A MediatorLiveData observes the
 * source and compares each new value with its own current value. It sets the new value only when
 * it is the first one, is null, or is unequal, so downstream observers never see the same non-null
 * value twice in a row.
 */
package com.edu.classroom.base.livedata;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomTransformations {

  public static ChangeQuickRedirect patchRedirect;

  private CustomTransformations() {
  }

  /**
   * Emits the first value, then only values that are null or not equal to the current one.
   */
  public static <X> LiveData<X> distinctUntilChanged(LiveData<X> source) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { source }, null, patchRedirect, true, 1272);
    if (result.isSupported) {
      return (LiveData<X>) result.result;
    }
    // The mediator observes source only while it is active itself, so nothing is forwarded while
    // the returned LiveData has no active observers.
    final MediatorLiveData<X> outputLiveData = new MediatorLiveData<>();
    outputLiveData.addSource(source, new Observer<X>() {
      public static ChangeQuickRedirect patchRedirect;
      boolean first = true;

      @Override
      public void onChanged(X value) {
        if (PatchProxy.proxy(new Object[] { value }, this, patchRedirect, false, 1273).isSupported) {
          return;
        }
        Object previous = outputLiveData.getValue();
        // Example: source emits A, A, B, null, null and the output gets A, B, null, null, because
        // null always passes the check.
        if (first || value == null || !value.equals(previous)) {
          first = false;
          outputLiveData.setValue(value);
        }
      }
    });
    return outputLiveData;
  }
}
