/*
 * Plays a list of programs full screen in landscape, with an episode list beside the player and a
 * share button. initView binds the views, sets up the player and then calls initListener, which
 * requests the program list over HTTP. On success, loadData parses the list into an XCBean, builds
 * the adapter and starts playback at the intent's "Current" index and "PlayCurrentPosition"
 * offset. playEpisode is the only method that sets up an episode in the player and syncs the list
 * selection; loadData, a list tap and the completion listener all reach it. currentIndex and
 * playPosition are shared state: playPosition is saved in onPause and used again in onRestart,
 * after onStop has released the media player.
 */
package com.dalnetra.tv.activity;

import android.content.pm.ActivityInfo;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
public class FullscreenXCActivity extends BaseActivity {

    private TextView issueText,titleText;
    private JZVideoPlayerStandardFull videoPlayer;
    private RecyclerView episodeList;
    /**
     * Offset that playEpisode and onRestart seek to: the intent value at first, 0 after a list tap
     * or completion, and the paused position after onPause.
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
        episodeList.setLayoutManager(new LinearLayoutManager(FullscreenXCActivity.this));
        episodeList.setHasFixedSize(false);
        episodeList.setItemAnimator(new DefaultItemAnimator());

        // Keep screen on while video plays.
        videoPlayer.setKeepScreenOn(true);
        // These are static fields of the player class, so the landscape setting reaches every
        // player of that class, not only this screen's.
        JZVideoPlayerStandardFull.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        JZVideoPlayerStandardFull.NORMAL_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        // 播放完成后自动播放下一集，最后一集之后回到第一集
        videoPlayer.setCompleteListener(new JZVideoPlayerStandardFull.OnCompleteListener() {
            @Override
            public void onComplete() {
                // Reads programData, which loadData has set before the first playEpisode call can
                // start a video.
                int size = programData.getResponseData().getData().size();
                // The next episode starts from its beginning.
                playPosition = 0;
                // Example with five episodes: index 4 wraps to 0, while index 2 moves to 3.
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
                    // The player is released here as well as in onDestroy, so playback ends before
                    // the activity finishes.
                    videoPlayer.release();
                }
                finish();
            }
        });


        // Called last so that the response handler, loadData, finds the list, the player and the
        // share button already bound.
        initListener();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only ACTION_DOWN of the back key is handled, and returning true keeps it from the
        // superclass; other keys fall through.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (videoPlayer != null) {
                JZVideoPlayer.backPress();
            }
            finish();
            return true;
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

        // The click handler is attached even when parsing gave null; with no list there is nothing
        // to share.
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
        fetcher.setUrl("http://appapi.videoapp.example/v2/program?program_type=1&limit=1000", "program_path");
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
        Log.e("TAG", "onpause");
        super.onPause();
        // Saved after super.onPause so that onRestart can seek back to it once onStop has released
        // the media player.
        playPosition = videoPlayer.getCurrentPositionWhenPlaying();
        JZVideoPlayer.goOnPlayOnPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("TAG", "onResume");
        JZVideoPlayer.goOnPlayOnResume();


    }

    @Override
    public void onDestroy() {
        Log.e("TAG", "onDestroy");
        super.onDestroy();

        if (videoPlayer != null) {
            videoPlayer.release();
        }
    }

    /**
     * Call when the activity is no longer visible to the user.
     * 按了home鍵或跳轉到其他軟體時呼叫。
     */
    @Override
    protected void onStop() {
        Log.e("TAG", "onStop");
        super.onStop();
        // Releases the media player held by the library's shared manager instance, which is why
        // onRestart must start the video again.
        cn.jzvd.JZMediaManager.instance().mediaPlayer.release();
    }

    @Override
    protected void onRestart() {
        super.onRestart();//重新呼叫啟動
        // onRestart runs only after onStop, so the seek uses the position saved in the preceding
        // onPause.
        videoPlayer.setSeekTo(playPosition);
        videoPlayer.startVideo();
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
            Toast.makeText(FullscreenXCActivity.this, "分享成功", Toast.LENGTH_LONG).show();

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // 分享失败的回调
            Toast.makeText(FullscreenXCActivity.this, "未安装该应用，无法分享到该平台", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            // 分享取消的回调
            Toast.makeText(FullscreenXCActivity.this, "取消分享", Toast.LENGTH_LONG).show();

        }
    };

    private void shareProgram(XCBean.ResponseDataBean.DataBean dataBean) {


        String shareUrl;

        // Fills the PROGRAM and DRAFT placeholders in Constants.SHARE_URL: for an episode with id
        // 42 they become "1" and "42". String.replace changes every occurrence.
        shareUrl = Constants.SHARE_URL.replace("PROGRAM", "1").replace("DRAFT", dataBean.getId() + "");
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(dataBean.getTitle());//标题
        web.setDescription("科技改变生活！让我们一起探索未来科技世界！" + "\n来自：科技星球APP");//描述
        web.setThumb(new UMImage(FullscreenXCActivity.this, dataBean.getThumb_path()));
        // Opens the share panel limited to five platforms; the outcome is reported through
        // shareListener's toasts.
        new ShareAction(FullscreenXCActivity.this)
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
        Glide.with(FullscreenXCActivity.this)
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
