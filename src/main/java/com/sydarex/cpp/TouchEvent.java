/*
 * Wraps a native touch event built from an event type and, optionally, a contact count. Contact
 * positions are then added by index.
 */
package com.sydarex.cpp;

public class TouchEvent {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected TouchEvent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(TouchEvent obj) {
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
        DeadEnd3DJNI.delete_TouchEvent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public TouchEvent(TouchEventType eventType, int numContacts) {
    // A null eventType fails with NullPointerException before any native object is created.
    this(DeadEnd3DJNI.new_TouchEvent__SWIG_0(eventType.swigValue(), numContacts), true);
  }

  public TouchEvent(TouchEventType eventType) {
    this(DeadEnd3DJNI.new_TouchEvent__SWIG_1(eventType.swigValue()), true);
  }

  public void addTouch(int contactIdx, float x, float y) {
    // Writes one contact's position into the native event in place.
    DeadEnd3DJNI.TouchEvent_addTouch(swigCPtr, this, contactIdx, x, y);
  }

}
