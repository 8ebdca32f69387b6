/*
 * Holds a pointer to a native 2D graphics object and adds no Java operations; instances come only
 * through the protected constructor.
 */
package com.sydarex.cpp;

public class Graphics2D {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected Graphics2D(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(Graphics2D obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only while this wrapper owns it. The pointer is zeroed either way, so
   * repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_Graphics2D(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  
}
