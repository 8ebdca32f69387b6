/*
 * Wraps a native GLES2 graphics backend factory so it can be used wherever a
 * GraphicsBackendFactory is expected.
 */
package com.sydarex.cpp;

public class GLES2BackendFactory extends GraphicsBackendFactory {
  private long swigCPtr;

  protected GLES2BackendFactory(long cPtr, boolean cMemoryOwn) {
    // The base class keeps the pointer converted to its own type, while this class keeps the
    // original pointer for its own native calls.
    super(DeadEnd3DJNI.GLES2BackendFactory_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GLES2BackendFactory obj) {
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
        DeadEnd3DJNI.delete_GLES2BackendFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The shared ownership flag is already false here, so the base only zeroes its pointer and the
    // native object is never freed twice.
    super.delete();
  }

  public GLES2BackendFactory() {
    this(DeadEnd3DJNI.new_GLES2BackendFactory(), true);
  }

}
