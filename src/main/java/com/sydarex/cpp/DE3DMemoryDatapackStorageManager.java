package com.sydarex.cpp;

public class DE3DMemoryDatapackStorageManager extends DE3DStorageManager {
  private long nativePtr;

  protected DE3DMemoryDatapackStorageManager(long cPtr, boolean cMemoryOwn) {
    // The base is given the pointer converted to its own type, while nativePtr keeps the derived
    // one.
    super(DeadEnd3DJNI.DE3DMemoryDatapackStorageManager_SWIGUpcast(cPtr), cMemoryOwn);
    nativePtr = cPtr;
  }

  protected static long getCPtr(DE3DMemoryDatapackStorageManager obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  /**
   * Runs before super.delete(), after clearing the shared ownership flag.
   */
  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_DE3DMemoryDatapackStorageManager(nativePtr);
      }
      nativePtr = 0;
    }
    super.delete();
  }

  public byte[] LoadBinaryFile(String filename) {
    return DeadEnd3DJNI.DE3DMemoryDatapackStorageManager_LoadBinaryFile(nativePtr, this, filename);
  }

  public DE3DMemoryDatapackStorageManager(byte[] datapack) {
    this(DeadEnd3DJNI.new_DE3DMemoryDatapackStorageManager(datapack), true);
  }

}
