/*
 * Runs PhotoBrowserActivity under Robolectric with native graphics, so decoded bitmaps carry real
 * sizes and pixels. open builds the launch intent from image names on the server AppRun.server()
 * returns and only creates the activity, so each test checks state before driving start, resume
 * and visible itself. loaded and shown read the Glide bitmaps back out of the ViewPager's
 * PhotoView pages. The tests cover the page counter, the centre placeholder, saving the shown
 * page, closing, and failed loads.
 */
package com.dalnetra.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.request.Request;
import com.dalnetra.tv.utils.PhotoBrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/** utils.PhotoBrowserActivity, started by its intent with images of the stub server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class PhotoBrowserTest {

    /**
     * Each name becomes base + "/img/" + name in the order given, and the current image is built
     * the same way. For example, open("b.png", "a.png", "b.png", "c.png") gives three pages with
     * b.png at index 1.
     */
    private ActivityController<PhotoBrowserActivity> open(String current, String... names) throws Exception {
        String base = AppRun.server();
        ArrayList<String> urls = new ArrayList<>();
        for (String name : names) {
            urls.add(base + "/img/" + name);
        }
        Intent intent = new Intent().putStringArrayListExtra("allUrl", urls)
                .putExtra("currentImageUrl", base + "/img/" + current);
        // Only create() runs here, which is why the first test can assert the counter and the
        // placeholder before any lifecycle step after it.
        return Robolectric.buildActivity(PhotoBrowserActivity.class, intent).create();
    }

    /** The bitmap of the pager's child once Glide has loaded it, else null. */
    private static Bitmap loaded(ViewPager pager, int index) {
        View page = pager.getChildAt(index);
        // Returns null both for a child that isn't a PhotoView and while its drawable is still
        // something other than a GlideBitmapDrawable, so it works as a polling condition.
        if (!(page instanceof PhotoView) || !(((PhotoView) page).getDrawable() instanceof GlideBitmapDrawable)) {
            return null;
        }
        return ((GlideBitmapDrawable) ((PhotoView) page).getDrawable()).getBitmap();
    }

    /** The bitmap of the page on screen. */
    private static Bitmap shown(ViewPager pager) {
        // Child order doesn't follow page order, so the on-screen page is found by position: pages
        // sit side by side, and the current one's left edge equals the pager's scrollX. For
        // example, with width W, item 1 has left W when scrollX is W.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                // Casts without checking, so this assumes the page has already loaded.
                return ((GlideBitmapDrawable) ((PhotoView) page).getDrawable()).getBitmap();
            }
        }
        // Returned when no child lines up with the scroll position.
        return null;
    }

    @Test
    public void pagesShowOriginalImagesAndSaveTheShownOne() throws Exception {
        // b.png is the second of three entries, hence "2/3" and current item 1 below.
        ActivityController<PhotoBrowserActivity> controller = open("b.png", "a.png", "b.png", "c.png");
        final PhotoBrowserActivity activity = controller.get();
        final ViewPager pager = activity.findViewById(R.id.pager);
        ImageView center = activity.findViewById(R.id.centerIv);
        TextView order = activity.findViewById(R.id.photoOrderTv);
        assertEquals("2/3", order.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, center.getVisibility());
        controller.start().resume().visible();
        // Waits for the middle page and both of its neighbours to have their bitmaps.
        AppRun.until(() -> pager.getChildCount() == 3 && loaded(pager, 0) != null && loaded(pager, 1) != null && loaded(pager, 2) != null);
        assertEquals(View.GONE, center.getVisibility());
        // the stub server's images are 160 x 120
        assertEquals(160, shown(pager).getWidth());
        assertEquals(120, shown(pager).getHeight());

        // Jumps without smooth scrolling, so scrollX moves at once and shown() finds page 2
        // straight away.
        pager.setCurrentItem(2, false);
        assertEquals("3/3", order.getText().toString());
        activity.findViewById(R.id.saveTv).performClick();
        // The save finishes later, so the test waits for a toast before reading it.
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast, toast.startsWith("保存成功"));
        // The toast is the success prefix followed by the saved file's path, and that path is read
        // back as PNG bytes.
        byte[] png = Files.readAllBytes(new File(toast.substring("保存成功".length())).toPath());
        Bitmap saved = BitmapFactory.decodeByteArray(png, 0, png.length);
        // One pixel compared against the page on screen ties the saved file to the shown image.
        assertEquals(shown(pager).getPixel(5, 5), saved.getPixel(5, 5));

        activity.findViewById(R.id.crossIv).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFailedLoadShowsTheErrorImage() throws Exception {
        // A single entry that fails to load, which is also the current one.
        ActivityController<PhotoBrowserActivity> controller = open("gone.jpg", "gone.jpg");
        final ImageView center = controller.get().findViewById(R.id.centerIv);
        controller.start().resume().visible();
        // Waits until the centre view's drawable was created from the error resource.
        AppRun.until(() -> shadowOf(center.getDrawable()).getCreatedFromResId() == R.drawable.load_error);
        assertEquals(View.VISIBLE, center.getVisibility());
    }

    @Test
    public void aFailedNeighbourLeavesTheShownPageAndShowsItsErrorWhenSelected() throws Exception {
        // The shown page loads, while its neighbour x.jpg fails.
        ActivityController<PhotoBrowserActivity> controller = open("a.png", "a.png", "x.jpg");
        final ViewPager pager = controller.get().findViewById(R.id.pager);
        final ImageView center = controller.get().findViewById(R.id.centerIv);
        controller.start().resume().visible();
        // The page's tag is read as the Glide Request, so a failed neighbour can be detected
        // without selecting it.
        AppRun.until(() -> loaded(pager, 0) != null && pager.getChildCount() == 2
                && ((Request) pager.getChildAt(1).getTag()).isFailed());
        // A failing neighbour leaves the placeholder hidden while a loaded page is shown.
        assertEquals(View.GONE, center.getVisibility());
        pager.setCurrentItem(1, false);
        // Selecting the failed page brings the centre view back with the error drawable.
        assertEquals(View.VISIBLE, center.getVisibility());
        assertEquals(R.drawable.load_error, shadowOf(center.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aSaveThatCannotWriteSaysSo() throws Exception {
        ActivityController<PhotoBrowserActivity> controller = open("a.png", "a.png");
        // Unlike the other tests, the activity is made visible at once.
        final PhotoBrowserActivity activity = controller.start().resume().visible().get();
        final ViewPager pager = activity.findViewById(R.id.pager);
        AppRun.until(() -> loaded(pager, 0) != null);
        // a plain file where the pictures folder should be
        File pictures = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // delete() succeeds only on an empty directory, and the assertion fails the test if the
        // swap didn't happen.
        assertTrue(pictures.delete() && pictures.createNewFile());
        activity.findViewById(R.id.saveTv).performClick();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        // Unlike success, the failure toast is the exact text with no path.
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast().toString());
    }
}
