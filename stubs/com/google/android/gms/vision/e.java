/* Stand-in for Google Play services' vision shutter callback; the app passes none. */
package com.google.android.gms.vision;

public interface e {
}
