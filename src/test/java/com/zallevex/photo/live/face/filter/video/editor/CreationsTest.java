/*
 * Robolectric tests for the gallery of saved pictures (MyCreation) and the single-picture viewer
 * (MyCreationView). Tests write small JPEGs into "Live Face Camera" on the emulated external
 * storage before setting up an activity. They then check its views, the intents it starts, and its
 * dialogs and toasts. The viewer gets its picture as an absolute path in the "imgPath" extra.
 */
package com.zallevex.photo.live.face.filter.video.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {

    private File folder;

    @Before
    public void makeFolder() {
        folder = new File(Environment.getExternalStorageDirectory(), "Live Face Camera");
        folder.mkdirs();
    }

    /**
     * Writes an 8x8 JPEG under the given name whatever its extension, so even "d.txt" holds
     * picture data and only the name tells files apart.
     */
    private File saveImage(String name) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /**
     * Starts the viewer as the gallery does, with the path in "imgPath", and runs it to the
     * resumed state.
     */
    private static MyCreationView openViewer(File image) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCreationView.class)
                .putExtra("imgPath", image.getAbsolutePath());
        return Robolectric.buildActivity(MyCreationView.class, intent).setup().get();
    }

    @Test
    public void listsSavedImagesTitledByTimeAndOpensOne() throws IOException {
        File image = saveImage("IMG_1.jpeg");
        // A fixed modification time gives a known title, since the cell title is built from this
        // time.
        image.setLastModified(1700000000000L);
        // Not an image, so it must not be counted: the grid below holds one item.
        new File(folder, "notes.txt").createNewFile();

        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        GridView grid = (GridView) creation.findViewById(R.id.mywork_gridView);
        assertEquals(View.GONE, creation.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(1, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(0, null, grid);
        // The expected title is formatted at run time with the default time zone and locale rather
        // than written out.
        assertEquals(new SimpleDateFormat("MMM dd hh:mm aaa").format(new Date(1700000000000L)),
                ((TextView) cell.findViewById(R.id.grid_title)).getText().toString());

        grid.performItemClick(cell, 0, 0);
        Intent viewer = shadowOf(creation).getNextStartedActivity();
        assertEquals(MyCreationView.class.getName(), viewer.getComponent().getClassName());
        assertEquals(image.getAbsolutePath(), viewer.getStringExtra("imgPath"));

        creation.findViewById(R.id.Iv_back_creation).performClick();
        assertTrue(creation.isFinishing());
    }

    @Test
    public void noImageShowsTheNoImageText() throws IOException {
        MyCreation creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.mywork_noimage).getVisibility());
        assertEquals(View.GONE, creation.findViewById(R.id.mywork_gridView).getVisibility());

        // A folder that can't be listed (here a plain file under its name) has no images either.
        assertTrue(folder.delete() && folder.createNewFile());
        creation = Robolectric.buildActivity(MyCreation.class).setup().get();
        assertEquals(View.VISIBLE, creation.findViewById(R.id.mywork_noimage).getVisibility());
    }

    @Test
    public void fileFilterTakesSavedImagesOnly() throws IOException {
        CreationFileFilter filter = new CreationFileFilter(null);
        // The extension check ignores case and takes PNG too.
        for (String name : new String[]{"a.jpeg", "b.JPG", "c.png"}) assertTrue(filter.accept(saveImage(name)));
        // These also hold JPEG data yet are refused by name: a wrong extension, "jpeg" with no
        // dot, and ".jpeg" not at the end.
        for (String name : new String[]{"d.txt", "jpeg", "e.jpeg.bak"}) assertFalse(filter.accept(saveImage(name)));
        File directory = new File(folder, "f.jpg");
        directory.mkdir();
        // A directory is refused even with an image name.
        assertFalse(filter.accept(directory));
    }

    @Test
    public void viewerShowsFullScreenAndGoesBack() throws IOException {
        MyCreationView viewer = openViewer(saveImage("IMG_2.jpeg"));
        viewer.findViewById(R.id.ivFinalImage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.iv_image) != null);

        viewer.findViewById(R.id.ic_back).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareButtonsSendTheImage() throws IOException {
        File image = saveImage("IMG_3.jpeg");
        MyCreationView viewer = openViewer(image);
        int[] buttons = {R.id.llWhatsApp, R.id.llInstagram, R.id.llFacebook};
        // Buttons and packages pair by index: each button must target just that app.
        String[] packages = {"com.whatsapp", "com.instagram.android", "com.facebook.katana"};
        for (int i = 0; i < buttons.length; i++) {
            viewer.findViewById(buttons[i]).performClick();
            Intent share = shadowOf(viewer).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(packages[i], share.getPackage());
            assertEquals("image/*", share.getType());
            assertEquals(Uri.fromFile(image), share.getParcelableExtra(Intent.EXTRA_STREAM));
        }
        // More names no package and wraps a send intent in a chooser instead.
        viewer.findViewById(R.id.llMore).performClick();
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
    }

    /**
     * Native graphics mode measures text for real, so sizes and line counts below follow actual
     * widths.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareAndDeleteRowFitsASmallScreen() throws IOException {
        File image = saveImage("IMG_6.jpeg");
        for (String qualifiers : new String[]{"w320dp-h470dp", "w360dp-h640dp"}) {
            // Qualifiers set here apply to activities built after this call; 320x470 dp is the
            // small case.
            RuntimeEnvironment.setQualifiers(qualifiers);
            MyCreationView viewer = openViewer(image);
            for (int id : new int[]{R.id.llMore, R.id.llWhatsApp, R.id.llFacebook, R.id.llInstagram, R.id.llDelete}) {
                ViewGroup button = (ViewGroup) viewer.findViewById(id);
                Rect shown = new Rect();
                // False if the button is wholly off screen; the next check catches one cut at the
                // edge.
                assertTrue(qualifiers, button.getGlobalVisibleRect(shown));
                assertEquals(qualifiers, button.getWidth(), shown.width());
                // The button's first child is its label, which must not wrap.
                assertEquals(qualifiers, 1, ((TextView) button.getChildAt(0)).getLineCount());
            }
        }
    }

    @Test
    public void shareWithNoAppSaysSo() throws IOException {
        MyCreationView viewer = openViewer(saveImage("IMG_4.jpeg"));
        // Now starting an intent no app handles throws ActivityNotFoundException, which the viewer
        // must turn into this toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        viewer.findViewById(R.id.llWhatsApp).performClick();
        assertEquals("No app installed to share this image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksFirstThenDeletes() throws IOException {
        File image = saveImage("IMG_5.jpeg");
        MyCreationView viewer = openViewer(image);

        viewer.findViewById(R.id.llDelete).performClick();
        // The confirmation is a support-library AlertDialog, cast to reach its buttons.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs work the click posts to the main looper, such as the dismissal, before checking.
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertTrue(image.exists());
        assertFalse(viewer.isFinishing());

        viewer.findViewById(R.id.llDelete).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(image.exists());
        assertTrue(viewer.isFinishing());

        // A new gallery must show the no-image text, as the only picture is gone.
        ActivityController<MyCreation> creation = Robolectric.buildActivity(MyCreation.class).setup();
        assertEquals(View.VISIBLE, creation.get().findViewById(R.id.mywork_noimage).getVisibility());
    }
}
