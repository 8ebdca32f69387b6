/*
 * Wraps a native message link that Java subclasses extend. The protected constructor connects the
 * subclass so native code can call its overrides, and SendMessage chooses between virtual and base
 * dispatch. Close, MessageReceived, AboutToClose and LinkClosed always call straight into native
 * code. Ownership moves with swigReleaseOwnership and swigTakeOwnership, and delete frees the
 * native object only while it is owned.
 */
package com.sydarex.cpp;

public class MessageLink {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected MessageLink(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MessageLink obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Tells native code as well as clearing the flag, so this wrapper stops freeing the native
   * object whose pointer it hands over.
   */
  protected static long getCPtrAndDisown(MessageLink obj) {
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
        DeadEnd3DJNI.delete_MessageLink(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Close() {
    DeadEnd3DJNI.MessageLink_Close(swigCPtr, this);
  }

  public void SendMessage(byte[] data) {
    // An exact MessageLink uses normal native dispatch. A subclass gets the variant that runs the
    // base native implementation, so a Java override that calls super does not loop back into
    // itself.
    if (getClass() == MessageLink.class) DeadEnd3DJNI.MessageLink_SendMessage(swigCPtr, this, data); else
      DeadEnd3DJNI.MessageLink_SendMessageSwigExplicitMessageLink(swigCPtr, this, data);
  }

  public void MessageReceived(byte[] data) {
    DeadEnd3DJNI.MessageLink_MessageReceived(swigCPtr, this, data);
  }

   /**
    * Protected, so Java creates links only through subclasses. The director connect follows once
    * the pointer is set.
    */
   protected MessageLink() {
    this(DeadEnd3DJNI.new_MessageLink(), true);
    DeadEnd3DJNI.MessageLink_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void AboutToClose() {
    DeadEnd3DJNI.MessageLink_AboutToClose(swigCPtr, this);
  }

  public void LinkClosed() {
    DeadEnd3DJNI.MessageLink_LinkClosed(swigCPtr, this);
  }

  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    DeadEnd3DJNI.MessageLink_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    DeadEnd3DJNI.MessageLink_change_ownership(this, swigCPtr, true);
  }

}
