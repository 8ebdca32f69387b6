/*
 * Wraps a native listener that receives network backend events: a server starting to listen, a
 * connect succeeding or failing, and an incoming connection being accepted. Each method forwards
 * directly to the native object.
 */
package com.sydarex.cpp;

public class NetBackendListener {
  protected boolean swigCMemOwn;
  private long swigCPtr;

  protected NetBackendListener(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(NetBackendListener obj) {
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
        DeadEnd3DJNI.delete_NetBackendListener(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Each overload calls a separate native entry that matches its argument count, so the four forms
   * never share a call.
   */
  public void ServerIsListening(String name) {
    DeadEnd3DJNI.NetBackendListener_ServerIsListening__SWIG_2(swigCPtr, this, name);
  }

  public void ServerIsListening(String name, String ip) {
    DeadEnd3DJNI.NetBackendListener_ServerIsListening__SWIG_1(swigCPtr, this, name, ip);
  }

  public void ServerIsListening(String name, String ip, String preferredAddress) {
    DeadEnd3DJNI.NetBackendListener_ServerIsListening__SWIG_0(swigCPtr, this, name, ip, preferredAddress);
  }

  public void ServerIsListening() {
    DeadEnd3DJNI.NetBackendListener_ServerIsListening__SWIG_3(swigCPtr, this);
  }

  public void ConnectSucceeded(MessageLink pLink) {
    // The link's pointer is passed without disowning it, so the Java MessageLink keeps its
    // ownership. A null link passes a zero pointer.
    DeadEnd3DJNI.NetBackendListener_ConnectSucceeded(swigCPtr, this, MessageLink.getCPtr(pLink), pLink);
  }

  public void ConnectFailed() {
    DeadEnd3DJNI.NetBackendListener_ConnectFailed(swigCPtr, this);
  }

  public void ConnectionAccepted(MessageLink pLink) {
    // Like ConnectSucceeded, this leaves ownership of pLink with its Java wrapper.
    DeadEnd3DJNI.NetBackendListener_ConnectionAccepted(swigCPtr, this, MessageLink.getCPtr(pLink), pLink);
  }

}
