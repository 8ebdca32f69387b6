/*
 * Wraps a native storage manager pointer so callers can register image decoders and load whole
 * files as byte arrays through DeadEnd3DJNI; delete frees the native object only while owned.
 */
package com.sydarex.cpp;

public class DE3DStorageManager {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DE3DStorageManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DE3DStorageManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long getCPtrAndDisown(DE3DStorageManager obj) {
    long ptr = 0;

    if(obj != null) {
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
    }
    return ptr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_DE3DStorageManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void AddImageDecoder(ImageDecoder dec) {
    // The decoder is disowned first, so its Java wrapper will no longer free the native decoder
    // once the manager holds it.
    DeadEnd3DJNI.DE3DStorageManager_AddImageDecoder(swigCPtr, this, ImageDecoder.getCPtrAndDisown(dec), dec);
  }

  public byte[] LoadBinaryFile(String fileName) {
    return DeadEnd3DJNI.DE3DStorageManager_LoadBinaryFile(swigCPtr, this, fileName);
  }

}
