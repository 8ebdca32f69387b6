/*
 * Wraps a native callable whose call method can be overridden in Java. The public constructor
 * creates the native peer and connects it back to this object, and the ownership flag decides
 * whether delete frees the peer.
 */
package com.sydarex.cpp;

public class CallableWrapper {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CallableWrapper(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CallableWrapper obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long getCPtrAndDisown(CallableWrapper obj) {
    if (obj != null)
      obj.swigReleaseOwnership();

    return getCPtr(obj);
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_CallableWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The call goes through the native peer, which can dispatch back to a Java override when this is
   * a subclass.
   */
  public void call() {
    DeadEnd3DJNI.CallableWrapper_call(swigCPtr, this);
  }

  public CallableWrapper() {
    this(DeadEnd3DJNI.new_CallableWrapper(), true);
    DeadEnd3DJNI.CallableWrapper_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Clearing ownership first makes the following delete drop the pointer without calling the
   * native destructor.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DeadEnd3DJNI.CallableWrapper_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.CallableWrapper_change_ownership(this, swigCPtr, true);
  }

}
