package com.dalnetra.tv;

import static com.dalnetra.tv.NewsDetailTest.article8001;
import static com.dalnetra.tv.NewsDetailTest.left;
import static com.dalnetra.tv.NewsDetailTest.list;
import static com.dalnetra.tv.NewsDetailTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.dalnetra.tv.Custom.HackyViewPager;
import com.dalnetra.tv.Custom.ImageDetailFragment;
import com.dalnetra.tv.Custom.ImagePagerFragment;
import com.dalnetra.tv.Fragment.DetailFragments.NewsDetailActivity;
import com.dalnetra.tv.view.ActionDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

/** The article's photos: the gallery's photo pager (ImagePagerFragment) and saving a photo, whose result the detail screen toasts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ImagePagerTest {

    @After
    public void unregister() {
        NewsDetailTest.unregisterAll();
    }

    /** Presses 保存图片 in the save dialog and returns the toast the detail screen shows for the result. */
    static String save() throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ActionDialog && dialog.isShowing());
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        Button saveButton = (Button) buttons.getChildAt(0);
        assertEquals("保存图片", saveButton.getText().toString());
        ShadowToast.reset();
        saveButton.performClick();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!dialog.isShowing());
        return ShadowToast.getTextOfLatestToast();
    }

    static String savedFile(String toast) {
        assertTrue(toast, toast.startsWith("图片保存成功："));
        File file = new File(toast.substring("图片保存成功：".length()));
        assertTrue(BitmapFactory.decodeFile(file.getPath()) != null);
        return file.getPath();
    }

    /** Job 11: a gallery thumbnail opens the pager at that photo ("2/3", a zoomable PhotoView); its save dialog downloads the photo and the detail screen toasts the saved file (event 5). */
    @Test
    public void galleryPager() throws Exception {
        NewsDetailActivity a = article8001();
        RecyclerView thumbs = row(list(left(a)), 4).findViewById(R.id.rv_right_content_image_list);
        thumbs.getChildAt(1).findViewById(R.id.iv_left_image_list_item).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        ImagePagerFragment pager = Robolectric.buildActivity(ImagePagerFragment.class, intent).setup().get();
        HackyViewPager pages = pager.findViewById(R.id.pager);
        assertEquals(3, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("2/3", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());
        int pagesShown = 0;
        for (Fragment page : pager.getSupportFragmentManager().getFragments()) {
            if (page instanceof ImageDetailFragment) {
                assertTrue(((PhotoView) page.getView().findViewById(R.id.image)).canZoom());
                pagesShown++;
            }
        }
        assertEquals(3, pagesShown);
        pages.setCurrentItem(2);
        assertEquals("3/3", ((TextView) pager.findViewById(R.id.indicator)).getText().toString());

        pager.findViewById(R.id.icon_more).performClick();
        assertTrue(savedFile(save()).endsWith(".png"));
    }

    /** A gallery whose thumbnails are bound again still gives the pager each photo once, in order. */
    @Test
    public void galleryRebound() throws Exception {
        NewsDetailActivity a = article8001();
        RecyclerView thumbs = row(list(left(a)), 4).findViewById(R.id.rv_right_content_image_list);
        thumbs.getAdapter().notifyDataSetChanged();
        row(list(left(a)), 4);
        thumbs.getChildAt(2).findViewById(R.id.iv_left_image_list_item).performClick();
        ArrayList<CharSequence> urls = shadowOf(a).getNextStartedActivity().getCharSequenceArrayListExtra("image_urls");
        assertEquals(3, urls.size());
        assertTrue(urls.get(0).toString().endsWith("gp-1.png!original") && urls.get(2).toString().endsWith("gp-3.png!original"));
    }

    /** Job 11: an article image's long press saves it the same way (the quoted img's URL). */
    @Test
    public void imageLongPress() throws Exception {
        NewsDetailActivity a = article8001();
        row(list(left(a)), 5).findViewById(R.id.iv_image_item).performLongClick();
        savedFile(save());
    }

    /** A photo that cannot be downloaded: the detail screen toasts the failure (event 6). */
    @Test
    public void saveFailure() throws Exception {
        article8001();
        ArrayList<CharSequence> urls = new ArrayList<>();
        urls.add(AppRun.server() + "/none");
        Intent intent = new Intent().putCharSequenceArrayListExtra("image_urls", urls).putExtra("image_index", 0);
        ImagePagerFragment pager = Robolectric.buildActivity(ImagePagerFragment.class, intent).setup().get();
        pager.findViewById(R.id.icon_more).performClick();
        assertEquals("图片保存失败：", save());
    }
}
