/*
 * Wraps a native network backend that Java can subclass. The public constructor connects the
 * object so native code can call Java overrides of Connect, ReConnect and ServerButtonPressed.
 * StartListening and StopListening always call native code directly, and GetListener hands back a
 * borrowed NetBackendListener. Ownership of the native object moves between the sides with
 * swigReleaseOwnership and swigTakeOwnership.
 */
package com.sydarex.cpp;

public class NetBackend {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected NetBackend(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NetBackend obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long getCPtrAndDisown(NetBackend obj) {
    if (obj != null)
      obj.swigReleaseOwnership();
    return getCPtr(obj);
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        DeadEnd3DJNI.delete_NetBackend(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void StartListening() {
    DeadEnd3DJNI.NetBackend_StartListening(swigCPtr, this);
  }

  public void StopListening() {
    DeadEnd3DJNI.NetBackend_StopListening(swigCPtr, this);
  }

  public void Connect() {
    // Only an exact NetBackend uses normal native dispatch. A subclass calls the base
    // implementation directly, which is what a Java super.Connect() needs to avoid re-entering the
    // override; ReConnect and ServerButtonPressed follow the same rule.
    if (getClass() == NetBackend.class) DeadEnd3DJNI.NetBackend_Connect(swigCPtr, this); else
      DeadEnd3DJNI.NetBackend_ConnectSwigExplicitNetBackend(swigCPtr, this);
  }

  public void ReConnect() {
    if (getClass() == NetBackend.class) DeadEnd3DJNI.NetBackend_ReConnect(swigCPtr, this); else
      DeadEnd3DJNI.NetBackend_ReConnectSwigExplicitNetBackend(swigCPtr, this);
  }

  public void ServerButtonPressed() {
    if (getClass() == NetBackend.class) DeadEnd3DJNI.NetBackend_ServerButtonPressed(swigCPtr, this); else
      DeadEnd3DJNI.NetBackend_ServerButtonPressedSwigExplicitNetBackend(swigCPtr, this);
  }

  public NetBackendListener GetListener() {
    long cPtr = DeadEnd3DJNI.NetBackend_GetListener(swigCPtr, this);
    // The returned wrapper does not own the listener, so deleting it never frees native memory.
    // Each call builds a new wrapper, and a zero pointer yields null.
    return (cPtr == 0) ? null : new NetBackendListener(cPtr, false);
  }

   public NetBackend() {
    this(DeadEnd3DJNI.new_NetBackend(), true);
    DeadEnd3DJNI.NetBackend_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  /**
   * Clearing ownership first makes delete just forget the pointer.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DeadEnd3DJNI.NetBackend_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.NetBackend_change_ownership(this, swigCPtr, true);
  }

}
