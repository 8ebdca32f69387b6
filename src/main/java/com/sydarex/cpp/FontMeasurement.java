/*
 * Wraps a native font measurement built from (width, height) or (ascent, descent, leading), and
 * frees the native object at most once, only while it owns it.
 */
package com.sydarex.cpp;

public class FontMeasurement {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  public FontMeasurement(int width, int height) {
    this(DeadEnd3DJNI.new_FontMeasurement__SWIG_1(width, height), true);
  }

  public FontMeasurement(int ascent, int descent, int leading) {
    this(DeadEnd3DJNI.new_FontMeasurement__SWIG_0(ascent, descent, leading), true);
  }

  protected FontMeasurement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(FontMeasurement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and repeat-safe: ownership is cleared before the native delete and the address is
   * zeroed after, so a finalize() after an explicit delete() does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_FontMeasurement(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

}
