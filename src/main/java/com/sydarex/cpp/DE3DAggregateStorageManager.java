/*
 * Wraps a native storage manager that combines other storage managers. They are given at
 * construction as a default plus up to two fallbacks, or added later through AddStorageManager.
 * LoadBinaryFile asks the native aggregate for a file's bytes. The class keeps its own derived
 * pointer next to the base class's converted one, and both share a single ownership flag.
 */
package com.sydarex.cpp;

public class DE3DAggregateStorageManager extends DE3DStorageManager {
  private long swigCPtr;

  protected DE3DAggregateStorageManager(long cPtr, boolean cMemoryOwn) {
    // The base wrapper gets the pointer converted to its own type, while swigCPtr holds the
    // original for this class's native calls.
    super(DeadEnd3DJNI.DE3DAggregateStorageManager_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DE3DAggregateStorageManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Freeing here through the derived pointer clears the shared swigCMemOwn flag, so the base
   * delete that follows finds it already cleared.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_DE3DAggregateStorageManager(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public void AddStorageManager(DE3DStorageManager manager) {
    // The manager is passed by pointer without being disowned, so its Java ownership flag is
    // unchanged; a null argument becomes pointer 0.
    DeadEnd3DJNI.DE3DAggregateStorageManager_AddStorageManager(swigCPtr, this, DE3DStorageManager.getCPtr(manager), manager);
  }

  public void Clear() {
    DeadEnd3DJNI.DE3DAggregateStorageManager_Clear(swigCPtr, this);
  }

  public byte[] LoadBinaryFile(String filename) {
    return DeadEnd3DJNI.DE3DAggregateStorageManager_LoadBinaryFile(swigCPtr, this, filename);
  }

  public DE3DAggregateStorageManager() {
    this(DeadEnd3DJNI.new_DE3DAggregateStorageManager__SWIG_0(), true);
  }

  public DE3DAggregateStorageManager(DE3DStorageManager dflt) {
    this(DeadEnd3DJNI.new_DE3DAggregateStorageManager__SWIG_1(DE3DStorageManager.getCPtr(dflt), dflt), true);
  }

  public DE3DAggregateStorageManager(DE3DStorageManager dflt, DE3DStorageManager fallback) {
    this(DeadEnd3DJNI.new_DE3DAggregateStorageManager__SWIG_2(DE3DStorageManager.getCPtr(dflt), dflt, DE3DStorageManager.getCPtr(fallback), fallback), true);
  }

  public DE3DAggregateStorageManager(DE3DStorageManager dflt, DE3DStorageManager fallback1, DE3DStorageManager fallback2) {
    this(DeadEnd3DJNI.new_DE3DAggregateStorageManager__SWIG_3(DE3DStorageManager.getCPtr(dflt), dflt, DE3DStorageManager.getCPtr(fallback1), fallback1, DE3DStorageManager.getCPtr(fallback2), fallback2), true);
  }

}
