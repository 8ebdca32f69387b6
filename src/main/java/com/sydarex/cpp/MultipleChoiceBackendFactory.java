/*
 * Wraps a native factory that is itself a GraphicsBackendFactory and collects other backend
 * factories added through AddBackend.
 */
package com.sydarex.cpp;

public class MultipleChoiceBackendFactory extends GraphicsBackendFactory {
  private long swigCPtr;

  protected MultipleChoiceBackendFactory(long cPtr, boolean cMemoryOwn) {
    super(DeadEnd3DJNI.MultipleChoiceBackendFactory_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MultipleChoiceBackendFactory obj) {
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
        DeadEnd3DJNI.delete_MultipleChoiceBackendFactory(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public MultipleChoiceBackendFactory() {
    this(DeadEnd3DJNI.new_MultipleChoiceBackendFactory(), true);
  }

  public void AddBackend(GraphicsBackendFactory pFactory) {
    // The added factory is disowned before its pointer is passed, so a later delete or
    // finalization of pFactory leaves the native object alone. A null pFactory passes a zero
    // pointer.
    DeadEnd3DJNI.MultipleChoiceBackendFactory_AddBackend(swigCPtr, this, GraphicsBackendFactory.getCPtrAndDisown(pFactory), pFactory);
  }

}
