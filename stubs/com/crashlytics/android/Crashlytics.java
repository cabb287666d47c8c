// Stand-in for the Crashlytics crash-reporting kit, which no registry serves: a kit that
// SplashScreenActivity hands to Fabric.with. It reports nothing.
package com.crashlytics.android;

/**
 * Empty here, while the real Crashlytics class offers static logging methods.
 */
public class Crashlytics {
}
