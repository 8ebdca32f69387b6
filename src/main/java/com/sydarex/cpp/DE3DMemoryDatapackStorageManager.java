/*
 * Wraps a native storage manager built from an in-memory datapack byte array and answers
 * LoadBinaryFile requests through it. It keeps the same two-pointer layout as its base, and delete
 * frees through the derived pointer before the base drops its own.
 */
package com.sydarex.cpp;

public class DE3DMemoryDatapackStorageManager extends DE3DStorageManager {
  private long swigCPtr;

  protected DE3DMemoryDatapackStorageManager(long cPtr, boolean cMemoryOwn) {
    // The base is given the pointer converted to its own type, while swigCPtr keeps the derived
    // one.
    super(DeadEnd3DJNI.DE3DMemoryDatapackStorageManager_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DE3DMemoryDatapackStorageManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_DE3DMemoryDatapackStorageManager(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public byte[] LoadBinaryFile(String filename) {
    return DeadEnd3DJNI.DE3DMemoryDatapackStorageManager_LoadBinaryFile(swigCPtr, this, filename);
  }

  /**
   * The new native object is owned by this wrapper, so delete or finalization frees it unless
   * ownership changes later.
   */
  public DE3DMemoryDatapackStorageManager(byte[] datapack) {
    this(DeadEnd3DJNI.new_DE3DMemoryDatapackStorageManager(datapack), true);
  }

}
