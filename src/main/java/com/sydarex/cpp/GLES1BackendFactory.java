/*
 * Wraps the native GLES1 graphics backend factory, keeping its own address while the superclass
 * holds the upcast base-class address.
 */
package com.sydarex.cpp;

public class GLES1BackendFactory extends GraphicsBackendFactory {
  private long swigCPtr;

  public GLES1BackendFactory() {
    this(DeadEnd3DJNI.new_GLES1BackendFactory(), true);
  }

  protected GLES1BackendFactory(long cPtr, boolean cMemoryOwn) {
    super(DeadEnd3DJNI.GLES1BackendFactory_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GLES1BackendFactory obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clears the inherited swigCMemOwn and frees through the derived-class delete, then lets
   * super.delete() deal with the base address.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_GLES1BackendFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

}
