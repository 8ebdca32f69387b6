/*
 * Wraps a native font object whose virtual calls can be routed to a Java subclass: the public
 * constructor creates the native peer and connects it back to this object. Ownership can move
 * between the Java and native sides through the release and take methods, and delete frees the
 * peer only while this wrapper owns it. Measure returns an owning FontMeasurement wrapper, while
 * Render hands back raw bytes.
 */
package com.sydarex.cpp;

public class CachedFont {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected CachedFont(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CachedFont obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releasing ownership also tells the native side, unlike the plain flag reset in
   * AbstractFileRef, so a font handed to a view leaves its lifetime with native code.
   */
  protected static long getCPtrAndDisown(CachedFont obj) {
    if (obj != null)
      obj.swigReleaseOwnership();

    return getCPtr(obj);
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_CachedFont(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected FontMeasurement Measure(String str) {
    return new FontMeasurement(DeadEnd3DJNI.CachedFont_Measure(swigCPtr, this, str), true);
  }

  protected byte[] Render(String str, int width, int height) {
    return DeadEnd3DJNI.CachedFont_Render(swigCPtr, this, str, width, height);
  }

  public void SetMetrics(int ascent, int descent, int linespacing) {
    DeadEnd3DJNI.CachedFont_SetMetrics(swigCPtr, this, ascent, descent, linespacing);
  }

  public CachedFont() {
    this(DeadEnd3DJNI.new_CachedFont(), true);
    DeadEnd3DJNI.CachedFont_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DeadEnd3DJNI.CachedFont_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.CachedFont_change_ownership(this, swigCPtr, true);
  }

}
