package com.sydarex.cpp;

/**
 * Callbacks from the view. A subclass overrides these methods, and the director link routes native
 * calls to the overrides.
 */
public class DE3DMobileViewDelegate {
  private long nativePtr;
  protected boolean swigCMemOwn;

  protected DE3DMobileViewDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    nativePtr = cPtr;
  }

  protected static long getCPtr(DE3DMobileViewDelegate obj) {
    return (obj == null) ? 0 : obj.nativePtr;
  }

  @SuppressWarnings({"deprecation", "removal"})
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (nativePtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_DE3DMobileViewDelegate(nativePtr);
      }
      nativePtr = 0;
    }
  }

  public boolean AboutPage() {
    // For the exact base class, the normal native entry is called. For a subclass, the
    // SwigExplicit entry runs the base native implementation directly, so calling super from an
    // override does not dispatch back into Java.
    return (getClass() == DE3DMobileViewDelegate.class) ? DeadEnd3DJNI.DE3DMobileViewDelegate_AboutPage(nativePtr, this) : DeadEnd3DJNI.DE3DMobileViewDelegate_AboutPageSwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public void AdOpportunity() {
    // Same class test as AboutPage; every callback below follows it.
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_AdOpportunity(nativePtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_AdOpportunitySwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public void GetMoreLevels() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_GetMoreLevels(nativePtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_GetMoreLevelsSwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public void LevelCompleted() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_LevelCompleted(nativePtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_LevelCompletedSwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public void LockedPackSelected(String sku, String name) {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_LockedPackSelected(nativePtr, this, sku, name); else DeadEnd3DJNI.DE3DMobileViewDelegate_LockedPackSelectedSwigExplicitDE3DMobileViewDelegate(nativePtr, this, sku, name);
  }

  public void PageSwitched() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_PageSwitched(nativePtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_PageSwitchedSwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public void PartnerNeedsToUpgrade() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_PartnerNeedsToUpgrade(nativePtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_PartnerNeedsToUpgradeSwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public void PleaseUpgrade() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_PleaseUpgrade(nativePtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_PleaseUpgradeSwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public void SecretLevelFinished() {
    if (getClass() == DE3DMobileViewDelegate.class) DeadEnd3DJNI.DE3DMobileViewDelegate_SecretLevelFinished(nativePtr, this); else DeadEnd3DJNI.DE3DMobileViewDelegate_SecretLevelFinishedSwigExplicitDE3DMobileViewDelegate(nativePtr, this);
  }

  public DE3DMobileViewDelegate() {
    this(DeadEnd3DJNI.new_DE3DMobileViewDelegate(), true);
    // Connects after construction so native callbacks reach this object's overrides.
    DeadEnd3DJNI.DE3DMobileViewDelegate_director_connect(this, nativePtr, swigCMemOwn, true);
  }

  /**
   * Ownership is dropped before delete(), so only the pointer is cleared and nothing is freed.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * The flag and the native side are updated together, so both sides agree on who frees the
   * object.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DeadEnd3DJNI.DE3DMobileViewDelegate_change_ownership(this, nativePtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.DE3DMobileViewDelegate_change_ownership(this, nativePtr, true);
  }

}
