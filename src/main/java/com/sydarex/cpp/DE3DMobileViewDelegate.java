/*
 * Wraps a native delegate that the view calls to report events such as a completed level, a page
 * switch or a locked pack selection. The public constructor creates the native peer and connects
 * it to this object, so a Java subclass can override the event methods. Each event method checks
 * the runtime class. The exact base class calls the regular native entry point. A subclass calls
 * the explicit base variant instead, so that its call to super reaches the base behaviour instead
 * of looping back into its own override.
 */
package com.sydarex.cpp;

public class DE3DMobileViewDelegate {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DE3DMobileViewDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DE3DMobileViewDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_DE3DMobileViewDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean AboutPage() {
    // Example: for new DE3DMobileViewDelegate(), getClass matches and the regular entry is used.
    // For a subclass whose override calls super.AboutPage(), getClass differs, so the explicit
    // variant runs and avoids another dispatch to that subclass.
    return (getClass() == DE3DMobileViewDelegate.class) ? DeadEnd3DJNI.DE3DMobileViewDelegate_AboutPage(swigCPtr, this) : DeadEnd3DJNI.DE3DMobileViewDelegate_AboutPageSwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public void AdOpportunity() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_AdOpportunity(swigCPtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_AdOpportunitySwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public void GetMoreLevels() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_GetMoreLevels(swigCPtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_GetMoreLevelsSwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public void LevelCompleted() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_LevelCompleted(swigCPtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_LevelCompletedSwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public void LockedPackSelected(String sku, String name) {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_LockedPackSelected(swigCPtr, this, sku, name); else DeadEnd3DJNI.DE3DMobileViewDelegate_LockedPackSelectedSwigExplicitDE3DMobileViewDelegate(swigCPtr, this, sku, name);
  }

  public void PageSwitched() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_PageSwitched(swigCPtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_PageSwitchedSwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public void PartnerNeedsToUpgrade() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_PartnerNeedsToUpgrade(swigCPtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_PartnerNeedsToUpgradeSwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public void PleaseUpgrade() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_PleaseUpgrade(swigCPtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_PleaseUpgradeSwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public void SecretLevelFinished() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_SecretLevelFinished(swigCPtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_SecretLevelFinishedSwigExplicitDE3DMobileViewDelegate(swigCPtr, this);
  }

  public DE3DMobileViewDelegate() {
    this(DeadEnd3DJNI.new_DE3DMobileViewDelegate(), true);
    // The connect call passes the current ownership flag, which is true here because the
    // constructor just created the peer.
    DeadEnd3DJNI.DE3DMobileViewDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected void swigDirectorDisconnect() {
    // Clearing ownership before delete means the native peer is only detached from this wrapper,
    // not destroyed.
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    // Releasing ownership also informs the native peer, unlike the flag reset in delete, so both
    // sides agree on who frees it.
    swigCMemOwn = false;
    DeadEnd3DJNI.DE3DMobileViewDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.DE3DMobileViewDelegate_change_ownership(this, swigCPtr, true);
  }

}
