/* Stand-in for Google Mobile Ads' InitializationStatus (the real SDK is not served): an empty status value. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
