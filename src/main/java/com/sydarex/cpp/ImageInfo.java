/*
 * Wraps a native image description holding a width, a height and a channel count. Each getter and
 * setter reads or writes the native field directly, and no copy is kept in Java.
 */
package com.sydarex.cpp;

public class ImageInfo {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected ImageInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ImageInfo obj) {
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
        DeadEnd3DJNI.delete_ImageInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Takes effect on the native object at once, so native code given this object, such as
   * TryLoadImage, sees the new value.
   */
  public void setWidth(int value) {
    DeadEnd3DJNI.ImageInfo_width_set(swigCPtr, this, value);
  }

  public int getWidth() {
    return DeadEnd3DJNI.ImageInfo_width_get(swigCPtr, this);
  }

  public void setHeight(int value) {
    DeadEnd3DJNI.ImageInfo_height_set(swigCPtr, this, value);
  }

  public int getHeight() {
    return DeadEnd3DJNI.ImageInfo_height_get(swigCPtr, this);
  }

  public void setNChannels(int value) {
    DeadEnd3DJNI.ImageInfo_nChannels_set(swigCPtr, this, value);
  }

  public int getNChannels() {
    return DeadEnd3DJNI.ImageInfo_nChannels_get(swigCPtr, this);
  }

  /**
   * Creates and owns a fresh native object; its fields start with whatever values the native
   * constructor gives them.
   */
  public ImageInfo() {
    this(DeadEnd3DJNI.new_ImageInfo(), true);
  }

}
