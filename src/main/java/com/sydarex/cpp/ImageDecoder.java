/*
 * Wraps a native image decoder whose TryLoadImage can be overridden in Java, because the public
 * constructor connects the new object so native calls can reach a subclass. Ownership moves
 * between the two sides through swigReleaseOwnership and swigTakeOwnership. The swigCMemOwn flag
 * decides whether delete frees the native object.
 */
package com.sydarex.cpp;

public class ImageDecoder {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ImageDecoder(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageDecoder obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long getCPtrAndDisown(ImageDecoder obj) {
    if (obj != null)
      obj.swigReleaseOwnership();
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
        DeadEnd3DJNI.delete_ImageDecoder(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ImageDecoder() {
    this(DeadEnd3DJNI.new_ImageDecoder(), true);
    // Runs after this() has set the pointer and passes the current ownership flag, so native code
    // can call back into this Java object.
    DeadEnd3DJNI.ImageDecoder_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public byte[] TryLoadImage(DE3DStorageManager manager, String extension, ImageInfo info) {
    // A null manager or info is passed as a zero pointer.
    return DeadEnd3DJNI.ImageDecoder_TryLoadImage(swigCPtr, this, DE3DStorageManager.getCPtr(manager), manager, extension, ImageInfo.getCPtr(info), info);
  }

  /**
   * Ownership is dropped first, so delete only forgets the pointer and does not free the native
   * object.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DeadEnd3DJNI.ImageDecoder_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.ImageDecoder_change_ownership(this, swigCPtr, true);
  }

}
