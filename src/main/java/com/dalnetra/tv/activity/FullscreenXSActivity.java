/*
 * Plays a list of programs full screen in landscape, with an episode list and a share button whose
 * link carries "2" as the program value. initView binds the views, sets up the player and calls
 * initListener, whose success callback hands the response to loadData. loadData parses the
 * response into an XCBean, builds the adapter and starts playEpisode at the intent's "Current"
 * index and "PlayCurrentPosition" offset. currentIndex and playPosition are shared by list taps,
 * the completion listener, the share button and playEpisode. Lifecycle handling only pauses,
 * resumes and finally releases the player, and nothing saves the position when the activity
 * pauses.
 */
package com.dalnetra.tv.activity;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandardFull;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.dalnetra.tv.R;
import com.dalnetra.tv.adapter.program.XCProgramAdapter;
import com.dalnetra.tv.base.BaseActivity;
import com.dalnetra.tv.bean.XCBean;
import com.dalnetra.tv.utils.Constants;
import com.dalnetra.tv.net.HttpClient;

/**
 * 节目全屏播放
 */
public class FullscreenXSActivity extends BaseActivity {

    private TextView issueText,titleText;
    private JZVideoPlayerStandardFull videoPlayer;
    private RecyclerView episodeList;
    /**
     * Offset that playEpisode seeks to: the intent value on entry, then 0 after a tap or
     * completion; nothing updates it on pause.
     */
    private int playPosition;
    /**
     * Index of the playing episode in the parsed list; the completion listener and the share
     * button both read it.
     */
    private int currentIndex;
    private TextView shareButton;
    private XCProgramAdapter episodeAdapter;
    private LinearLayout cancelLayout;
    private XCBean programData;

    @Override
    protected void initView() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_fullscreen);
        issueText = (TextView) findViewById(R.id.tv_detial_video_title1);
        titleText = (TextView) findViewById(R.id.tv_detial_video_title3);
        videoPlayer = (JZVideoPlayerStandardFull) findViewById(R.id.youku_video_player);
        shareButton=(TextView)findViewById(R.id.share_tv);
        episodeList = (RecyclerView) findViewById(R.id.rv_list);
        cancelLayout=(LinearLayout)findViewById(R.id.ll_cancle_btn_layout);
        episodeList.setLayoutManager(new LinearLayoutManager(FullscreenXSActivity.this));
        episodeList.setHasFixedSize(false);
        episodeList.setItemAnimator(new DefaultItemAnimator());

        // Keep screen on while video plays.
        videoPlayer.setKeepScreenOn(true);
        // Static fields of the player class, so the landscape setting applies to every player of
        // that class.
        JZVideoPlayerStandardFull.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayerStandardFull.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        // 播放完成后自动播放下一集，最后一集之后回到第一集
        videoPlayer.setCompleteListener(new JZVideoPlayerStandardFull.OnCompleteListener() {
            @Override
            public void onComplete() {
                // Reads programData, which loadData sets before the first playEpisode call starts
                // a video.
                int size = programData.getResponseData().getData().size();
                // The next episode starts from its beginning.
                playPosition = 0;
                // Example with four episodes: index 3 wraps to 0, while index 1 moves to 2.
                if (currentIndex >= size - 1) {
                    currentIndex = 0;
                } else {
                    currentIndex++;
                }
                playEpisode(currentIndex);

            }
        });

        cancelLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 返回，取消全屏
                if (videoPlayer!=null){
                    // Released here as well as in onDestroy, so playback ends before the activity
                    // finishes.
                    videoPlayer.release();
                }
                finish();
            }
        });
        // Called last so that loadData, once a response arrives, finds the list, the player and
        // the share button already bound.
        initListener();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Reacts to every back-key action, not only ACTION_DOWN, and after finish the event still
        // goes on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayer != null) {
                JZVideoPlayer.backPress();
            }
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void loadData(String result) {
        Gson gson = new Gson();
        // When parsing yields null, no adapter is created and nothing plays.
        programData = gson.fromJson(result, XCBean.class);
        // The intent extras are read only once a response has arrived, and both default to 0.
        currentIndex = getIntent().getIntExtra("Current", 0);
        playPosition = getIntent().getIntExtra("PlayCurrentPosition", 0);

        if (programData != null) {
            episodeAdapter = new XCProgramAdapter(programData.getResponseData().getData(), this);
            episodeList.setAdapter(episodeAdapter);
            episodeAdapter.setOnItemClickListener(new XCProgramAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int position, XCBean.ResponseDataBean.DataBean dataBean) {
                    // A tapped episode starts from the beginning, not from the entry offset.
                    playPosition = 0;
                    currentIndex = position;
                    playEpisode(position);

                }
            });

            // 进入，默认开始播放当前集
            playEpisode(currentIndex);
        }

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The handler is attached even when parsing gave null, so this check keeps a tap
                // from reading a list that is not there.
                if (programData == null) {
                    return;
                }
                // currentIndex tracks the episode now playing, so the share always describes it.
                XCBean.ResponseDataBean.DataBean dataBean = programData.getResponseData().getData().get(currentIndex);

                shareProgram(dataBean);

            }
        });
    }
    @Override
    protected void initListener() {
        HttpClient fetcher = new HttpClient();
        // Same flow as the other fullscreen screen, but it requests program_type=2 and parses into
        // XCBean.
        fetcher.setUrl("http://appapi.videoapp.example/v2/program?program_type=2&limit=1000", "program_path");
        fetcher.setCallback(new HttpClient.Callback() {
            @Override
            public void onSuccess(String result) {
                loadData(result);
            }

            @Override
            public void onFailure(Exception exception) {

            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null) {
            // The static pause call is made only while the player view exists; the same guard
            // applies in onResume.
            JZVideoPlayer.goOnPlayOnPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoPlayer != null) {
            JZVideoPlayer.goOnPlayOnResume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    // 分享功能
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            // 分享开始回调
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            // 成功是回调
            Toast.makeText(FullscreenXSActivity.this, "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // 分享失败的回调
            Toast.makeText(FullscreenXSActivity.this, "未安装该应用，无法分享到该平台", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // 分享取消的回调
            Toast.makeText(FullscreenXSActivity.this, "取消分享", Toast.LENGTH_LONG).show();

        }
    };

    private void shareProgram(XCBean.ResponseDataBean.DataBean dataBean) {


        String shareUrl;

        // Fills the PROGRAM and DRAFT placeholders in Constants.SHARE_URL: for an episode with id
        // 7 they become "2" and "7". String.replace changes every occurrence.
        shareUrl = Constants.SHARE_URL.replace("PROGRAM", "2").replace("DRAFT", dataBean.getId() + "");
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(dataBean.getTitle());//标题
        web.setDescription("科技改变生活！让我们一起探索未来科技世界！" + "\n来自：科技星球APP");//描述
        web.setThumb(new UMImage(FullscreenXSActivity.this, dataBean.getThumb_path()));
        // Opens the share panel limited to five platforms; the outcome is reported through
        // shareListener's toasts.
        new ShareAction(FullscreenXSActivity.this)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .open();
    }

    private void playEpisode(int index) {

        // index must lie within the parsed list or get throws; callers pass a wrapped index, a
        // tapped position or the intent's "Current" extra.
        XCBean.ResponseDataBean.DataBean episode = programData.getResponseData().getData().get(index);

        // 标题
        titleText.setText(episode.getTitle());
        // 描述
        issueText.setText( episode.getIssue());
        // 缩略图
        Glide.with(FullscreenXSActivity.this)
                .load(episode.getThumb_path())
                .into(videoPlayer.thumbImageView);
        // 视频
        videoPlayer.setUp(episode.getLink(), JZVideoPlayer.SCREEN_LAYOUT_NORMAL, "");
        // 从 playPosition 开始：进入时为调用方传入的续播位置，选集和下一集为 0
        videoPlayer.setSeekTo(playPosition);
        videoPlayer.startVideo();

        // 改变选中项
        episodeAdapter.setSelectedPosition(index);
        // Redraws every row so that both the old and the new selected rows update.
        episodeAdapter.notifyDataSetChanged();
        scrollToItem(episodeList, index);
    }

    private void scrollToItem(RecyclerView recyclerView, int currentIndex) {
        // Layout positions of the first and last laid-out children, the range currently on screen.
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (currentIndex < firstPosition) {
            // 如果跳转位置firstItem 之前，则smoothScrollToPosition 可以直接跳转
            recyclerView.smoothScrollToPosition(currentIndex);
        } else if (currentIndex <= lastPosition) {
            // 跳转位置在firstItem 之后，lastItem 之间，则smoothScrollBy 来滚动到指定位置
            int movePosition = currentIndex - firstPosition;
            // Example: visible positions 10 to 15 and a target of 12 give movePosition 2;
            // scrolling by that child's top brings row 12 to the top of the list.
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                int top = recyclerView.getChildAt(movePosition).getTop();
                recyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则调用smoothScrollToPosition 将要跳转的位置滚动到可见位置
            recyclerView.smoothScrollToPosition(currentIndex);
        }
    }
}
