/*
 * Full-screen photo browser: initView reads a URL list and the starting URL from the launching
 * intent, pages through them with a ViewPager of PhotoViews that Glide loads at original size, and
 * uses one centre image as a spinner or error icon. The Glide callbacks, destroyItem and the
 * page-change listener share loadedStates, so the indicator matches whichever page is selected.
 * currentIndex lets callbacks from offscreen pages leave the indicator alone. The close button
 * finishes the activity, and the save button takes the bitmap shown on the current page and
 * reports the result through toasts.
 */
package com.dalnetra.tv.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalnetra.tv.R;
import com.dalnetra.tv.base.BaseActivity;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class PhotoBrowserActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page URLs from the "allUrl" extra; their count fixes both the page count and the length of
     * loadedStates.
     */
    private ArrayList<String> allUrls;
    private String currentImageUrl = "";
    private ImageView closeButton;
    private TextView orderText;
    private ViewPager pager;
    private ImageView centerImage;
    private TextView saveText;
    /**
     * The selected page, -1 until initView picks one; the Glide callbacks compare against it to
     * decide whether to touch the indicator.
     */
    private int currentIndex = -1;
    /**
     * Spinner rotation, created by the first showLoading call and reused afterwards.
     */
    private ObjectAnimator loadingAnimator;
    /**
     * Each slot holds its own index once that page's image has loaded and -1 otherwise, so the
     * check "loadedStates[i] == i" means loaded; LOAD_FAILED marks a page whose load failed.
     */
    private int[] loadedStates = null; // -1代表没加载，已加载时存放该页的位置
    /**
     * -2 cannot collide with a page index or with the unloaded value -1.
     */
    private static final int LOAD_FAILED = -2;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_photo_browser);
        allUrls = getIntent().getStringArrayListExtra("allUrl");
        currentImageUrl = getIntent().getStringExtra("currentImageUrl");
        // The reset is needed because Java fills new int arrays with 0, which would make page 0
        // pass the loaded check 0 == 0.
        loadedStates = new int[allUrls.size()];
        resetLoadedStates();

        //初始化图片顺序
        this.orderText = (TextView) findViewById(R.id.photoOrderTv);
        // 下载图片
        this.saveText = (TextView) findViewById(R.id.saveTv);
        saveText.setOnClickListener(this);
        //初始化中间图片
        this.centerImage = (ImageView) findViewById(R.id.centerIv);
        //初始化关闭图片
        this.closeButton = (ImageView) findViewById(R.id.crossIv);
        closeButton.setOnClickListener(this);
        //初始化photoviewPager
        pager = (ViewPager) findViewById(R.id.pager);
        // 设置page间隙
        int pageMargin = (int) (15 * getResources().getDisplayMetrics().density);
        pager.setPageMargin(pageMargin);

        // 初始化pager数据
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return allUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PhotoView photoView = null;
                // A null or empty URL gets no view: nothing is added to the container and null is
                // returned as the page key.
                if (allUrls.get(position) != null && !"".equals(allUrls.get(position))) {
                    photoView = new PhotoView(PhotoBrowserActivity.this);
                    photoView.setEnabled(true);
                    photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    // saveImage 按页码找到当前页（tag 由 Glide 占用）
                    photoView.setId(position);

                    // Integer.MIN_VALUE 表示按原始尺寸加载
                    Glide.with(PhotoBrowserActivity.this)
                            .load(allUrls.get(position))
                            .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                            .fitCenter()
                            .dontAnimate()
                            .listener(new RequestListener<String, GlideDrawable>() {

                                @Override
                                public boolean onException(Exception exception, String model,
                                                 Target<GlideDrawable> target, boolean isFirstResource) {
                                    // Only the page on screen controls the spinner and the error
                                    // image; neighbouring pages created offscreen record the failure
                                    // for onPageSelected.
                                    loadedStates[position] = LOAD_FAILED;
                                    if (position == currentIndex) {
                                        showLoadError();
                                    }
                                    // Returning false lets Glide continue with its default failure
                                    // handling for the target.
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, String model,
                                                 Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    markLoaded(position);
                                    if (position == currentIndex) {
                                        hideLoading();
                                    }
                                    // Returning false lets Glide put the drawable into the
                                    // PhotoView as usual.
                                    return false;
                                }
                            })
                            .into(photoView);
                    container.addView(photoView);
                }
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Setting the state back to -1 also clears LOAD_FAILED, so a page rebuilt later
                // shows the spinner until its fresh request finishes.
                markUnloaded(position);
                // 不要调用父类方法
                container.removeView((View) object);
            }
        });

        // Falls back to the first page when the starting URL is absent or not in the list; e.g. if
        // it equals the third URL, page 2 opens and the counter reads 3/N.
        currentIndex = findCurrentIndex() == -1 ? 0 : findCurrentIndex();
        // The page-change listener is attached only after this, so the indicator and counter for
        // the first page are set up here by hand.
        pager.setCurrentItem(currentIndex);
        // The boxed index becomes the pager's tag, which saveImage later matches with
        // findViewWithTag.
        pager.setTag(currentIndex);
        if (loadedStates[currentIndex] != currentIndex) {
            showLoading();
        }
        orderText.setText((currentIndex + 1) + "/" + allUrls.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int index) {
                // LOAD_FAILED is tested first because -2 also differs from the index and would
                // otherwise fall into the spinner branch.
                if (loadedStates[index] == LOAD_FAILED) {
                    showLoadError();
                } else if (loadedStates[index] != index) {
                    showLoading();
                } else {
                    hideLoading();
                }
                // Updated after the indicator is chosen; Glide callbacks that arrive later compare
                // their position against this value.
                currentIndex = index;
                orderText.setText((index + 1) + "/" + allUrls.size());
                pager.setTag(index);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initListener() {

    }

    /** 查找到当前index位置 */
    private int findCurrentIndex() {
        // Returning -1 makes initView open the first page; matching uses exact string equality,
        // and the first duplicate wins.
        if (allUrls == null || currentImageUrl == null) return -1;
        for (int i = 0; i < allUrls.size(); i++) {
            if (currentImageUrl.equals(allUrls.get(i))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.crossIv:
                finish();
                break;
            case R.id.saveTv:
                saveImage();
                break;
            default:
                break;
        }
    }

    private void showLoading() {
        centerImage.setVisibility(View.VISIBLE);
        centerImage.setImageResource(R.drawable.loading);
        if (loadingAnimator == null) {
            // Rotates the centre image a full turn every 2000 ms, repeating until cancelled; on
            // API 18 and later, setAutoCancel cancels other animators running on the same target
            // and property when this one starts.
            loadingAnimator = ObjectAnimator.ofFloat(centerImage, "rotation", 0f, 360f);
            loadingAnimator.setDuration(2000);
            loadingAnimator.setRepeatCount(ValueAnimator.INFINITE);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                loadingAnimator.setAutoCancel(true);
            }
        }
        loadingAnimator.start();
    }

    private void hideLoading() {
        cancelAnimations();
        centerImage.setVisibility(View.GONE);
    }

    /**
     * Stops the spinner before swapping in the error icon, so the icon does not keep turning.
     */
    private void showLoadError() {
        centerImage.setVisibility(View.VISIBLE);
        cancelAnimations();
        centerImage.setImageResource(R.drawable.load_error);
    }

    /**
     * Cancels both the property animator and any view Animation attached to the centre image;
     * either may be absent.
     */
    private void cancelAnimations() {
        if (loadingAnimator != null) {
            loadingAnimator.cancel();
        }
        if (centerImage.getAnimation() != null) {
            centerImage.getAnimation().cancel();
        }
    }

    private void markLoaded(int position) {
        loadedStates[position] = position;
    }

    private void markUnloaded(int position) {
        loadedStates[position] = -1;
    }

    private void resetLoadedStates() {
        for (int i = 0; i < loadedStates.length; i++) {
            loadedStates[i] = -1;
        }
    }

    /** 下载图片 */
    private void saveImage() {
        // Looks up the view whose tag equals the current item: the pager itself. Its current page
        // is found by the page id set in instantiateItem.
        ViewGroup viewGroup = (ViewGroup) pager.findViewWithTag(pager.getCurrentItem());
        // Each lookup is null-checked, so tapping save before the current page exists or has a
        // drawable does nothing.
        if (viewGroup != null) {
            PhotoView imageView = (PhotoView) viewGroup.findViewById(pager.getCurrentItem());
            if (imageView != null) {
                // The cast expects Glide to have set a bitmap-backed drawable on the page.
                GlideBitmapDrawable bd = (GlideBitmapDrawable) imageView
                        .getDrawable();
                if (bd != null) {
                    final Bitmap bitmap = bd.getBitmap();
                    if (bitmap != null) {
                        ImageSaveUtils.saveBitmap(PhotoBrowserActivity.this, bitmap,
                                (new ImageSaveUtils.SaveCallback() {
                                    @Override
                                    public void onSaved(final String path) {
                                        // runOnUiThread shows the toast on the main thread,
                                        // whichever thread ImageSaveUtils calls back on.
                                        runOnUiThread(new Runnable() {

                                            @Override
                                            public void run() {
                                                Toast.makeText(PhotoBrowserActivity.this, "保存成功" + path, Toast.LENGTH_SHORT).show();
                                            }

                                        });
                                    }

                                    @Override
                                    public void onFailed() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                Toast.makeText(PhotoBrowserActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
                                            }

                                        });
                                    }

                                }));
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the spinner, detaches the pages and drops the pager reference before the base
        // class tears down.
        cancelAnimations();
        if (pager != null) {
            pager.removeAllViews();
            pager = null;
        }
        super.onDestroy();
    }

}
