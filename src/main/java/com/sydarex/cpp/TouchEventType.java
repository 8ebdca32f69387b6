package com.sydarex.cpp;

/**
 * Lists the kinds of touch event passed to TouchEvent. They are numbered 0 to 7 in declaration
 * order; swigValue gives the number sent to native code, and swigToEnum turns it back into a
 * constant.
 */
public final class TouchEventType {
  public final static TouchEventType kTouchDown = new TouchEventType("kTouchDown");
  public final static TouchEventType kTouchNonPrimaryDown = new TouchEventType("kTouchNonPrimaryDown");
  public final static TouchEventType kTouchBounceDown = new TouchEventType("kTouchBounceDown");
  public final static TouchEventType kTouchNonPrimaryBounceDown = new TouchEventType("kTouchNonPrimaryBounceDown");
  public final static TouchEventType kTouchMotion = new TouchEventType("kTouchMotion");
  public final static TouchEventType kTouchNonPrimaryUp = new TouchEventType("kTouchNonPrimaryUp");
  public final static TouchEventType kTouchUp = new TouchEventType("kTouchUp");
  public final static TouchEventType kTouchCancel = new TouchEventType("kTouchCancel");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static TouchEventType swigToEnum(int swigValue) {
    // Every constant here equals its index, so this check returns at once; for example, 4 gives
    // swigValues[4], which is kTouchMotion. Values below 0 or above 7 fall through the loop and
    // throw.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + TouchEventType.class + " with value " + swigValue);
  }

  private TouchEventType(String swigName) {
    this.swigName = swigName;
    // The counter is read before it is incremented, so kTouchDown gets 0 and each later constant
    // gets one more.
    this.swigValue = swigNext++;
  }

  private TouchEventType(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    swigNext = swigValue+1;
  }

  private TouchEventType(String swigName, TouchEventType swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  /**
   * Must list the constants in the same order as their values, so that the fast path in swigToEnum
   * hits.
   */
  private static TouchEventType[] swigValues = { kTouchDown, kTouchNonPrimaryDown, kTouchBounceDown, kTouchNonPrimaryBounceDown, kTouchMotion, kTouchNonPrimaryUp, kTouchUp, kTouchCancel };
  /**
   * Initialized after the constants, so it resets the counter only once every constant already has
   * its value.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
