/*
 * Exposes static pass-through calls to DeadEnd3DJNI: profiling start and finish, SetupAirBag,
 * output redirection, CrashTest, and a getter for the build-info string.
 */
package com.sydarex.cpp;

public class SydaRex {
  public static void CrashTest() {
    DeadEnd3DJNI.CrashTest();
  }

  public static void FinishProfiling() {
    DeadEnd3DJNI.FinishProfiling();
  }

  public static void SetupAirBag() {
    DeadEnd3DJNI.SetupAirBag();
  }

  public static void SetupOutputRedirection() {
    DeadEnd3DJNI.SetupOutputRedirection();
  }

  public static void StartProfiling() {
    DeadEnd3DJNI.StartProfiling();
  }

  public static String getD3vBuildInfo() {
    return DeadEnd3DJNI.d3vBuildInfo_get();
  }

}
