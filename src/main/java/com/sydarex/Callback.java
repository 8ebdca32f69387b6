/*
 * A single action with no arguments, to be run later.
 */
package com.sydarex;

public interface Callback {
	void invoke();
}
