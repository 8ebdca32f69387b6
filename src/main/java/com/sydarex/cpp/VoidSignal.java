/*
 * Wraps a native signal with no arguments. Java callbacks are connected to it either as
 * CallableWrapper objects or as Runnables wrapped in one.
 */
package com.sydarex.cpp;

public class VoidSignal {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected VoidSignal(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VoidSignal obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_VoidSignal(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void connect(CallableWrapper call) {
    // The callback's pointer is taken with its Java ownership given up, so the connection hands
    // the native callback over rather than lending it.
    DeadEnd3DJNI.VoidSignal_connect(swigCPtr, this, CallableWrapper.getCPtrAndDisown(call), call);
  }

  public void connect(final Runnable run) {
    // Builds a new wrapper on every call, so connecting the same Runnable twice produces two
    // separate wrappers.
    connect(new RunnableCallWrapper(this, run));
  }

}
