package com.sydarex.cpp;

/**
 * Maps native sound identifiers to Java constants by name and value. The first constant takes its
 * value from native code, each later one counts up from it, and swigToEnum turns a value back into
 * its constant.
 */
public final class SoundID {
  public final static SoundID kSndStepBack = new SoundID("kSndStepBack", DeadEnd3DJNI.kSndStepBack_get());
  public final static SoundID kSndNoStepBack = new SoundID("kSndNoStepBack");
  public final static SoundID kSndPush = new SoundID("kSndPush");
  public final static SoundID kSndBoing = new SoundID("kSndBoing");
  public final static SoundID kSndNoPath = new SoundID("kSndNoPath");

  public final int swigValue() {
    return swigValue;
  }

  public String toString() {
    return swigName;
  }

  public static SoundID swigToEnum(int swigValue) {
    // Takes the fast path only when a value equals its index. If the native first value were 3,
    // kSndPush would be 5 at index 2, so the loop below would find it instead.
    if (swigValue < swigValues.length && swigValue >= 0 && swigValues[swigValue].swigValue == swigValue)
      return swigValues[swigValue];
    for (int i = 0; i < swigValues.length; i++)
      if (swigValues[i].swigValue == swigValue)
        return swigValues[i];
    throw new IllegalArgumentException("No enum " + SoundID.class + " with value " + swigValue);
  }

  private SoundID(String swigName) {
    this.swigName = swigName;
    this.swigValue = swigNext++;
  }

  private SoundID(String swigName, int swigValue) {
    this.swigName = swigName;
    this.swigValue = swigValue;
    // Later constants built with the one-argument constructor continue counting from here.
    swigNext = swigValue+1;
  }

  private SoundID(String swigName, SoundID swigEnum) {
    this.swigName = swigName;
    this.swigValue = swigEnum.swigValue;
    swigNext = this.swigValue+1;
  }

  private static SoundID[] swigValues = { kSndStepBack, kSndNoStepBack, kSndPush, kSndBoing, kSndNoPath };
  /**
   * Static initializers run in source order, so this runs after the constants are built. They used
   * the default zero and the counter that their constructors advanced.
   */
  private static int swigNext = 0;
  private final int swigValue;
  private final String swigName;
}
