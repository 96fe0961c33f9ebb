/*
 * Runs a full launch under Robolectric. It sets up SplashActivity, grants whatever permissions it
 * asked for and reports the grant back, and moves the main looper on by ten seconds. It then
 * builds the activity from the next started intent and prints its class name. There are no
 * assertions, so the test fails only if a step throws, for example when no activity was started
 * and next is null.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app as Android would: the launcher opens SplashActivity, the system's permission
 * dialog answers Allow, the splash's 10 s pass, and the screen the app asked for comes up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowActivity.PermissionsRequest request = shadowOf(splash.get()).getLastRequestedPermission();
        // request is null when the splash asked for no permission, and then the grant step is
        // skipped.
        if (request != null) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
            // new int[n] is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
            // is reported as granted.
            splash.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        // Runs every main-looper task due within the next 10 seconds of virtual time, including
        // any delayed splash step.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // Building from next passes the same intent, extras included, that the splash sent.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println(screen.getClass().getSimpleName() + " is up");
    }
}
