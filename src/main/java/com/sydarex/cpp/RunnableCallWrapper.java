/*
 * Adapts a plain Java Runnable to CallableWrapper, so VoidSignal.connect can accept it.
 */
package com.sydarex.cpp;

class RunnableCallWrapper extends CallableWrapper {

  final VoidSignal signal;
  final Runnable runnable;

  RunnableCallWrapper(VoidSignal signal, Runnable runnable) {
    this.signal = signal;
    this.runnable = runnable;
  }

  @Override
  public void call() {
    runnable.run();
  }

}
