/*
 * Wraps a native file reference created from a name and exposes it through the AbstractFileRef
 * base.
 */
package com.sydarex.cpp;

public class GenericFileRef extends AbstractFileRef {
  private long swigCPtr;

  protected GenericFileRef(long cPtr, boolean cMemoryOwn) {
    super(DeadEnd3DJNI.GenericFileRef_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(GenericFileRef obj) {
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
        DeadEnd3DJNI.delete_GenericFileRef(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The base cleanup runs last. Because the shared ownership flag was already cleared above, it
    // frees nothing more.
    super.delete();
  }

  /**
   * The new native object is owned by this wrapper, so delete or finalization frees it.
   */
  public GenericFileRef(String name) {
    this(DeadEnd3DJNI.new_GenericFileRef(name), true);
  }

}
