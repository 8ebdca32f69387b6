/*
 * Base wrapper for native graphics backend factories. Subclasses pass it an upcast pointer and
 * chain their delete into this one, sharing the swigCMemOwn flag.
 */
package com.sydarex.cpp;

public class GraphicsBackendFactory {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected GraphicsBackendFactory(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GraphicsBackendFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clears only the Java ownership flag and does not notify native code. Once the pointer is
   * handed on, as AddBackend does, this wrapper no longer frees the native object.
   */
  protected static long getCPtrAndDisown(GraphicsBackendFactory obj) {
    if (obj != null)
      obj.swigCMemOwn = false;
    return getCPtr(obj);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_GraphicsBackendFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
