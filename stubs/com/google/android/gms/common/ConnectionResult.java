// Stand-in for com.google.android.gms.common.ConnectionResult.
package com.google.android.gms.common;

public class ConnectionResult {
}
