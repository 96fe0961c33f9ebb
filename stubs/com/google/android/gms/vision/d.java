/* Stand-in for Google Play services' vision picture callback: receives a picture's JPEG bytes. */
package com.google.android.gms.vision;

public interface d {
    void a(byte[] jpeg);
}
