/*
 * Wraps the native game view that a host app drives. It is built with a delegate, a display size,
 * a language, a graphics factory, gamma, three fonts, a storage path and the default level
 * storage. It is then fed surface events, touches, idle ticks and render calls. Objects handed in
 * through SetFont, SetSecondaryFont, SetSoundManager, SetVibrateManager, SetNetBackend and
 * OpenLevel are disowned so native code keeps them. The delegate and the storage managers are
 * passed without changing ownership. Getters of native objects return non-owning wrappers, or null
 * when the native pointer is 0.
 */
package com.sydarex.cpp;

public class DE3DMobileView {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DE3DMobileView(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DE3DMobileView obj) {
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
        DeadEnd3DJNI.delete_DE3DMobileView(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void DoIdle() {
    DeadEnd3DJNI.DE3DMobileView_DoIdle(swigCPtr, this);
  }

  public void FilterAndHandleTouch(TouchEvent ev) {
    DeadEnd3DJNI.DE3DMobileView_FilterAndHandleTouch(swigCPtr, this, TouchEvent.getCPtr(ev), ev);
  }

  /**
   * The returned wrapper does not own the native graphics object, so deleting it does not free it;
   * a native null maps to Java null.
   */
  public Graphics2D GetGraphics2D() {
    long cPtr = DeadEnd3DJNI.DE3DMobileView_GetGraphics2D(swigCPtr, this);
    return (cPtr == 0) ? null : new Graphics2D(cPtr, false);
  }

  public boolean GetSettingsFlag(String key, boolean defvalue) {
    return DeadEnd3DJNI.DE3DMobileView_GetSettingsFlag(swigCPtr, this, key, defvalue);
  }

  public byte[] GetStateData() {
    return DeadEnd3DJNI.DE3DMobileView_GetStateData(swigCPtr, this);
  }

  public DE3DStorageManager GetStorageManager() {
    long cPtr = DeadEnd3DJNI.DE3DMobileView_GetStorageManager(swigCPtr, this);
    // Same non-owning pattern as GetGraphics2D: the returned wrapper is created with ownership
    // false.
    return (cPtr == 0) ? null : new DE3DStorageManager(cPtr, false);
  }

  public boolean HandleBackKey() {
    return DeadEnd3DJNI.DE3DMobileView_HandleBackKey(swigCPtr, this);
  }

  public boolean IsInGame() {
    return DeadEnd3DJNI.DE3DMobileView_IsInGame(swigCPtr, this);
  }

  public void LevelSelected(String sku, String level, boolean bIsUGC) {
    DeadEnd3DJNI.DE3DMobileView_LevelSelected__SWIG_0(swigCPtr, this, sku, level, bIsUGC);
  }

  /**
   * Each overload maps to its own native entry point rather than forwarding to the longest one.
   */
  public void LevelSelected(String sku, String level) {
    DeadEnd3DJNI.DE3DMobileView_LevelSelected__SWIG_1(swigCPtr, this, sku, level);
  }

  public void LevelSelected(String level) {
    DeadEnd3DJNI.DE3DMobileView_LevelSelected__SWIG_2(swigCPtr, this, level);
  }

  public boolean NeedsRedisplay() {
    return DeadEnd3DJNI.DE3DMobileView_NeedsRedisplay(swigCPtr, this);
  }

  /**
   * Disowning first means the caller's later delete or finalization will not free the file ref
   * passed here.
   */
  public void OpenLevel(AbstractFileRef fileref) {
    DeadEnd3DJNI.DE3DMobileView_OpenLevel(swigCPtr, this, AbstractFileRef.getCPtrAndDisown(fileref), fileref);
  }

  public boolean PresentLevelChoice(boolean tentative) {
    return DeadEnd3DJNI.DE3DMobileView_PresentLevelChoice__SWIG_0(swigCPtr, this, tentative);
  }

  public boolean PresentLevelChoice() {
    return DeadEnd3DJNI.DE3DMobileView_PresentLevelChoice__SWIG_1(swigCPtr, this);
  }

  public boolean RenderAll() {
    return DeadEnd3DJNI.DE3DMobileView_RenderAll(swigCPtr, this);
  }

  public void RestartLevel() {
    DeadEnd3DJNI.DE3DMobileView_RestartLevel(swigCPtr, this);
  }

  public void SavePersistentState() {
    DeadEnd3DJNI.DE3DMobileView_SavePersistentState(swigCPtr, this);
  }

  public void SetFont(CachedFont f) {
    // A null font is sent as pointer 0 and nothing is disowned; otherwise ownership moves to
    // native code through swigReleaseOwnership.
    DeadEnd3DJNI.DE3DMobileView_SetFont(swigCPtr, this, CachedFont.getCPtrAndDisown(f), f);
  }

  public void SetNetBackend(NetBackend netBackend) {
    DeadEnd3DJNI.DE3DMobileView_SetNetBackend(swigCPtr, this, NetBackend.getCPtrAndDisown(netBackend), netBackend);
  }

  public void SetSecondaryFont(CachedFont f) {
    DeadEnd3DJNI.DE3DMobileView_SetSecondaryFont(swigCPtr, this, CachedFont.getCPtrAndDisown(f), f);
  }

  public void SetShowBackButton(boolean show) {
    DeadEnd3DJNI.DE3DMobileView_SetShowBackButton(swigCPtr, this, show);
  }

  public void SetSoundManager(DE3DSoundManager mgr) {
    DeadEnd3DJNI.DE3DMobileView_SetSoundManager(swigCPtr, this, DE3DSoundManager.getCPtrAndDisown(mgr), mgr);
  }

  public void SetStateData(byte[] data) {
    DeadEnd3DJNI.DE3DMobileView_SetStateData(swigCPtr, this, data);
  }

  public void SetVibrateManager(DE3DSoundManager mgr) {
    // Takes the same DE3DSoundManager type as SetSoundManager and disowns it the same way.
    DeadEnd3DJNI.DE3DMobileView_SetVibrateManager(swigCPtr, this, DE3DSoundManager.getCPtrAndDisown(mgr), mgr);
  }

  public void ShowPreferences() {
    DeadEnd3DJNI.DE3DMobileView_ShowPreferences(swigCPtr, this);
  }

  public void ShowTutorial() {
    DeadEnd3DJNI.DE3DMobileView_ShowTutorial(swigCPtr, this);
  }

  public void SurfaceCreated(int width, int height) {
    DeadEnd3DJNI.DE3DMobileView_SurfaceCreated(swigCPtr, this, width, height);
  }

  public void SurfaceResized(int newWidth, int newHeight) {
    DeadEnd3DJNI.DE3DMobileView_SurfaceResized(swigCPtr, this, newWidth, newHeight);
  }

  public void Undo() {
    DeadEnd3DJNI.DE3DMobileView_Undo(swigCPtr, this);
  }

  public void UpdateLevelList() {
    DeadEnd3DJNI.DE3DMobileView_UpdateLevelList(swigCPtr, this);
  }

  public DE3DMobileView(DE3DMobileViewDelegate delegate, int displayWidth, int displayHeight, String language, GraphicsBackendFactory backendFactory, float gamma, CachedFont mainFont, CachedFont fixedFont, CachedFont smallFont, String storagePath, DE3DStorageManager defaultLevelStorage) {
    // Each object argument is passed as its pointer followed by the Java reference. The graphics
    // factory and all three fonts are disowned before construction, the delegate and the default
    // storage are not, and the view itself is owned by this wrapper.
    this(DeadEnd3DJNI.new_DE3DMobileView(DE3DMobileViewDelegate.getCPtr(delegate), delegate, displayWidth, displayHeight, language, GraphicsBackendFactory.getCPtrAndDisown(backendFactory), backendFactory, gamma, CachedFont.getCPtrAndDisown(mainFont), mainFont, CachedFont.getCPtrAndDisown(fixedFont), fixedFont, CachedFont.getCPtrAndDisown(smallFont), smallFont, storagePath, DE3DStorageManager.getCPtr(defaultLevelStorage), defaultLevelStorage), true);
  }

  public VoidSignal getSigGraphicsSettingsChanged() {
    // The signal pointer is read from the native field on each call and wrapped without ownership,
    // so each call returns a new wrapper that does not free the signal.
    long cPtr = DeadEnd3DJNI.DE3DMobileView_sigGraphicsSettingsChanged_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VoidSignal(cPtr, false);
  }

}
