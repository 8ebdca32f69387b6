/*
 * Stand-in for the Play billing service interface, under the name the app calls: only the three
 * calls the app makes. Not the billing library.
 */
package com.a.a.a;

import android.os.Bundle;
import android.os.RemoteException;

public interface a {
    /** Whether billing of this type is supported: 0 when it is. */
    int a(int apiVersion, String packageName, String type) throws RemoteException;

    /** The owned purchases, from the continuation token on. */
    Bundle a(int apiVersion, String packageName, String type, String continuationToken) throws RemoteException;

    /** A buy intent for the sku. */
    Bundle a(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;
}
