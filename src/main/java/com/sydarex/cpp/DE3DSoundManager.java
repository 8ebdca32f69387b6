/*
 * Wraps a native sound manager held as a raw pointer and forwards playback calls through
 * DeadEnd3DJNI. The no-argument constructor creates and owns the native object, then connects it
 * so native code can call back into this Java instance. delete, called directly or from finalize,
 * frees the native memory only while this wrapper owns it.
 */
package com.sydarex.cpp;

public class DE3DSoundManager {
  private long swigCPtr;
  protected boolean swigCMemOwn;

  protected DE3DSoundManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(DE3DSoundManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Unlike a plain flag reset, this also tells the native side through swigReleaseOwnership, so
   * the caller takes over the object; a null argument yields 0.
   */
  protected static long getCPtrAndDisown(DE3DSoundManager obj) {
    long ptr = 0;

    if(obj != null) {
        ptr = obj.swigCPtr;
        obj.swigReleaseOwnership();
    }
    return ptr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The owning flag is cleared before the native delete and the pointer is zeroed afterwards, so
   * repeated calls, including from finalize, free the object at most once.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_DE3DSoundManager(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Play(SoundID sID) {
    // An exact DE3DSoundManager uses the normal entry point, while a subclass instance uses the
    // explicit variant; each playback method below repeats this split.
    if (getClass() == DE3DSoundManager.class) DeadEnd3DJNI.DE3DSoundManager_Play__SWIG_0(swigCPtr, this, sID.swigValue()); else DeadEnd3DJNI.DE3DSoundManager_PlaySwigExplicitDE3DSoundManager__SWIG_0(swigCPtr, this, sID.swigValue());
  }

  public void Play(String soundFile) {
    if (getClass() == DE3DSoundManager.class) DeadEnd3DJNI.DE3DSoundManager_Play__SWIG_1(swigCPtr, this, soundFile); else DeadEnd3DJNI.DE3DSoundManager_PlaySwigExplicitDE3DSoundManager__SWIG_1(swigCPtr, this, soundFile);
  }

  public void PlayMusic(String musicFile) {
    if (getClass() == DE3DSoundManager.class) DeadEnd3DJNI.DE3DSoundManager_PlayMusic(swigCPtr, this, musicFile); else DeadEnd3DJNI.DE3DSoundManager_PlayMusicSwigExplicitDE3DSoundManager(swigCPtr, this, musicFile);
  }

  public void PrerollMusic(String musicFile) {
    if (getClass() == DE3DSoundManager.class) DeadEnd3DJNI.DE3DSoundManager_PrerollMusic(swigCPtr, this, musicFile); else DeadEnd3DJNI.DE3DSoundManager_PrerollMusicSwigExplicitDE3DSoundManager(swigCPtr, this, musicFile);
  }

  public DE3DSoundManager() {
    this(DeadEnd3DJNI.new_DE3DSoundManager(), true);
    DeadEnd3DJNI.DE3DSoundManager_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DeadEnd3DJNI.DE3DSoundManager_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.DE3DSoundManager_change_ownership(this, swigCPtr, true);
  }

}
