/* Stand-in for Google Play services' vision tracker factory: makes the tracker for a new face. */
package com.google.android.gms.vision;

public interface y {
    aa a(Object face);
}
