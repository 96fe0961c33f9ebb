/*
 * Tests the start screens: the splash asks for storage and camera permissions and, once they are
 * held, opens Home_Activity. Home then opens the camera, the gallery, or on back another screen.
 * Permission answers are fed straight into onRequestPermissionsResult, since Robolectric shows no
 * system dialog. Time is advanced by idling the main looper for a given span.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * Same order as the splash's request; the grant arrays below line up with it, so a -1 in third
     * place refuses the camera.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /**
     * getNextStartedActivity takes the intent off the queue, so successive calls check successive
     * starts.
     */
    private static void assertOpens(Class<? extends Activity> screen, Activity from) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    // The system's permission dialog answers the splash's request, the camera refused.
    private static SplashActivity splashRefusingCamera() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        // The splash must ask with request code 102, which the answer reuses.
        assertEquals(102, request.requestCode);
        splash.onRequestPermissionsResult(102, PERMISSIONS, new int[]{0, 0, -1});
        return splash;
    }

    @Test
    public void grantedPermissionsLeadToHomeAfterTenSeconds() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With everything granted beforehand the splash asks nothing.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Nothing opens after 9 seconds but Home opens by 10, so the delay lies within (9, 10]
        // seconds.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertOpens(Home_Activity.class, splash);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionsGrantedThroughTheRequestLeadToHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onRequestPermissionsResult(102, PERMISSIONS, new int[]{0, 0, 0});
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertOpens(Home_Activity.class, splash);
    }

    @Test
    public void refusalWithRationaleShowsDialogThatAsksAgainOrCloses() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        SplashActivity splash = splashRefusingCamera();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Permission required for this app", shadowOf(dialog).getMessage().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Agreeing must send a new request, not leave the first one as the latest.
        assertNotSame(first, shadowOf(splash).getLastRequestedPermission());
        assertEquals(102, shadowOf(splash).getLastRequestedPermission().requestCode);

        splash.onRequestPermissionsResult(102, PERMISSIONS, new int[]{0, 0, -1});
        // A second refusal shows the dialog again; declining closes the splash.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusalForGoodPointsToSettings() {
        // With no rationale to show, a refusal gives only a toast.
        splashRefusingCamera();
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void homeLeadsToCameraCreationsAndOnBack() {
        Home_Activity home = Robolectric.buildActivity(Home_Activity.class).setup().get();
        home.findViewById(R.id.start).performClick();
        assertOpens(MainActivity.class, home);
        home.findViewById(R.id.mycreation).performClick();
        assertOpens(MyCreation.class, home);
        home.onBackPressed();
        assertOpens(Variety_Video_Zone_Act.class, home);
        assertTrue(home.isFinishing());
        // Only checks that the next screen sets up without throwing.
        Robolectric.buildActivity(Variety_Video_Zone_Act.class).setup();
    }
}
