/*
 * Wraps a native file-reference pointer plus an ownership flag; delete frees the native object
 * only while this wrapper owns it, then zeroes the pointer.
 */
package com.sydarex.cpp;

public class AbstractFileRef {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected AbstractFileRef(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(AbstractFileRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing ownership before handing the pointer off stops a later delete or finalization from
   * freeing memory the receiver now holds.
   */
  protected static long getCPtrAndDisown(AbstractFileRef obj) {
    if (obj != null)
      obj.swigCMemOwn = false;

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
        DeadEnd3DJNI.delete_AbstractFileRef(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
}
