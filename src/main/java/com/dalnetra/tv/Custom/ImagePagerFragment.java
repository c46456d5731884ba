/*
 * Shows a full-screen pager of image URLs taken from the intent, with one detail fragment per URL.
 * Selecting a page updates the "position + 1 of count" indicator and currentPosition. The more
 * button uses currentPosition to pick the URL offered in the save dialog. Confirming the dialog
 * starts a download, and its result is posted on EventBus as MessageEvent 5 with the saved path or
 * 6 with a failure message. A saved position takes precedence over the intent's start index.
 */
package com.dalnetra.tv.Custom;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.R;
import com.dalnetra.tv.callback.DownloadCallback;
import com.dalnetra.tv.download.ImageDownloader;
import com.dalnetra.tv.view.ActionDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class ImagePagerFragment extends FragmentActivity {

    private HackyViewPager viewPager;

    private TextView indicatorView;

    private TextView moreButton;


    private int currentPosition;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.image_detail_pager);
        // Without an "image_index" extra the pager starts at page 0.
        currentPosition = getIntent().getIntExtra("image_index",0);
        // The list may be null; the adapter then reports zero pages.
        final List imageUrls = getIntent().getStringArrayListExtra("image_urls");
        this.viewPager = (HackyViewPager) findViewById(R.id.pager);
        //绑定数据源
        ImagePagerAdapter pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(),imageUrls);
        viewPager.setAdapter(pagerAdapter);

        //指示器
        this.indicatorView = (TextView) findViewById(R.id.indicator);
        //更多按钮
        moreButton = (TextView) findViewById(R.id.icon_more);
        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is always placed at 0,0, and the URL follows whichever page was last
                // selected.
                showSaveDialog(0,0,imageUrls.get(currentPosition).toString());
            }
        });
        // Update indicator
        CharSequence text = getString(R.string.viewpager_indicator, 1, viewPager.getAdapter().getCount());

        // The initial text always says page 1. When the start page differs, the later
        // setCurrentItem call fires onPageSelected, which corrects it.
        indicatorView.setText(text);
        // Set indicator position synchronized with ViewPager position
        this.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                CharSequence text = getString(R.string.viewpager_indicator, position + 1, viewPager.getAdapter().getCount());
                indicatorView.setText(text);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A restored position replaces the intent's index.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt(STATE_POSITION);
        }

        // This runs after the listener is attached, so moving to the start page also updates
        // currentPosition and the indicator.
        viewPager.setCurrentItem(currentPosition);

    }

    /**
     * 弹出保存图片的对话框
     *
     * @param x   对话框位置x
     * @param y   对话框位置y
     * @param url 图片地址
     */
    private void showSaveDialog(final int x, final int y, final String url){

        ActionDialog dialog = new ActionDialog(x,y,this ,R.style.dialog, new ActionDialog.ActionDialogListener() {

            @Override
            public void onConfirm(ActionDialog dialog, View view) {
                //下载图片
                new ImageDownloader(ImagePagerFragment.this, url , new DownloadCallback(){
                    @Override
                    public void onSuccess(Bitmap bitmap, String path) {
                        // Subscribers tell the outcome apart by the code: 5 carries the file path,
                        // 6 a message text.
                        EventBus.getDefault().post(new MessageEvent(5,path));
                    }

                    @Override
                    public void onFailure() {
                        EventBus.getDefault().post(new MessageEvent(6,"下载失败"));
                    }
                });
                // The dialog closes as soon as the download starts, without waiting for its
                // result.
                dialog.dismiss();
            }

            @Override
            public void onCancel(ActionDialog dialog, View view) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    private static final String STATE_POSITION = "STATE_POSITION";

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the visible page index is saved; onCreate reads it back under the same key.
        outState.putInt(STATE_POSITION, viewPager.getCurrentItem());
    }

    /**
     * 适配器
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List imageUrls;

        public ImagePagerAdapter(FragmentManager fm, List images) {
            super(fm);
            this.imageUrls = images;
        }

        @Override
        public int getCount() {
            // A null list counts as an empty pager.
            return imageUrls == null ? 0 : imageUrls.size();
        }
        @Override
        public Fragment getItem(int position) {
            // The list is raw, so each element is turned into a string with toString.
            String url = imageUrls.get(position).toString();
            return ImageDetailFragment.newInstance(url);
        }

    }
}
