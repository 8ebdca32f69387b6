/*
 * Stand-in for the Play billing service's binder side, under the name the app calls: a service's
 * binder implements the interface, and a(IBinder) gives it back. Not the billing library.
 */
package com.a.a.a;

import android.os.Binder;
import android.os.IBinder;

public abstract class b extends Binder implements a {
    public static a a(IBinder binder) {
        // A plain cast, unlike AIDL's asInterface, which wraps remote binders in a proxy.
        return (a) binder;
    }
}
