/*
 * Shows one image at full size in a PhotoView, finishes its host activity on the Back key or on a
 * callback registered on photoAttacher, and offers to save the image on a long press. newInstance
 * stores the URL in the arguments under "url", and onCreate reads it back into imageUrl.
 * onCreateView then builds the view and its listeners. onActivityCreated passes imageUrl into the
 * Glide chain only after photoView exists. The save result never returns to this fragment; it goes
 * out on the default EventBus.
 */
package com.dalnetra.tv.Custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.dalnetra.tv.Bean.MessageEvent;
import com.dalnetra.tv.R;
import com.dalnetra.tv.callback.DownloadCallback;
import com.dalnetra.tv.download.ImageDownloader;
import com.dalnetra.tv.view.ActionDialog;

import org.greenrobot.eventbus.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageDetailFragment extends Fragment{
	private String imageUrl;
	private PhotoView photoView;
	private PhotoViewAttacher photoAttacher;
	 private ProgressBar progressBar;
	 /**
	  * Create the fragment through this factory so the URL travels in the arguments bundle, which
	  * the framework restores on re-creation; a plain constructor leaves imageUrl null.
	  */
	 public static ImageDetailFragment newInstance(String imageUrl)
	 {
		 final ImageDetailFragment f = new ImageDetailFragment();
		 final Bundle args = new Bundle();
		 args.putString("url", imageUrl);
		 f.setArguments(args);
		 return f;
	 }
	 @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		// With no arguments imageUrl is null, and that null is passed unchanged to both the save
		// dialog and the image chain.
		imageUrl = getArguments() != null ? getArguments().getString("url") : null;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.image_detail_fragment,container,false);
		
		photoView =(PhotoView) rootView.findViewById(R.id.image);
		photoAttacher = new PhotoViewAttacher(photoView);
		// This callback has an empty body, so registering it adds no behaviour.
		photoAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener(){
			@Override
			public void onViewTap(View view, float x, float y) {
			}
		});
		//长按保存图片事件
		photoAttacher.setOnLongClickListener(new View.OnLongClickListener(){

					@Override
					public boolean onLongClick(View v) {
						
						// Returning false means this listener does not consume the long press.
						showSaveDialog(100, 100, imageUrl);
						return false;
					}
				});
		//点击事件，返回
		photoAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener(){

			@Override
			public void onPhotoTap(View view, float x, float y) {
				// This finishes the whole host activity, not just this fragment, and then plays
				// the slide-out animation, the same steps as the Back key path.
				getActivity().finish();
				getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
			}
				
			});
		progressBar = (ProgressBar) rootView.findViewById(R.id.loading);
		 rootView.setOnKeyListener(keyListener);
		 // The root view must be focusable in touch mode to receive key events; without that
		 // keyListener never sees Back.
		 rootView.setFocusable(true);
		 rootView.setFocusableInTouchMode(true);
		 //为获得焦点的view设置按键监听
		 rootView.setOnKeyListener(keyListener);
		return rootView;
	}
	
	private void showSaveDialog(int x,int y,final String url){
		new ActionDialog(x,y, getContext(), R.style.dialog,new ActionDialog.ActionDialogListener() {
			@Override
			public void onConfirm(ActionDialog dialog, View view) {
				// The result is reported only through EventBus: tag 5 with the saved file path on
				// success, or tag 6 with a message on failure. NewsDetailActivity subscribes to
				// MessageEvent and toasts on these two tags.
				new ImageDownloader(getContext(), url, new DownloadCallback() {
					@Override
					public void onSuccess(Bitmap bm,String filePath) {
						EventBus.getDefault().post(new MessageEvent(5,filePath)); //通过eventbus发送消息
					}

					@Override
					public void onFailure() {
						EventBus.getDefault().post(new MessageEvent(6,"下载失败")); //通过eventbus发送消息
					}
				});
				// The dialog closes right after the confirm action, without waiting for the
				// download callback.
				dialog.dismiss();
			}

			@Override
			public void onCancel(ActionDialog dialog, View view) {
				dialog.dismiss();
			}
		}).show();
	}

    @Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs in onActivityCreated, after onCreateView has assigned photoView. imageUrl, a
		// colour resource and photoView are all handed to the Glide chain.
		Glide.with(getContext()).load(imageUrl).dontAnimate().placeholder(R.color.bg_company).into(photoView);
	}
    @Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
     
    @Override
	public void onDetach() {
		super.onDetach();
	}
     
    @Override
	public void onDestroyView() {
		super.onDestroyView();
	}
  //按下返回键时触发的事件
  	private View.OnKeyListener keyListener = new View.OnKeyListener(){
  		@Override
  		public boolean onKey(View v, int keyCode, KeyEvent event) {
  			// Only the ACTION_DOWN of KEYCODE_BACK is consumed and returns true. Every other key,
  			// and the ACTION_UP of Back, falls through and returns false.
  			switch(event.getAction()){
  				case KeyEvent.ACTION_DOWN :
  					switch (keyCode) {
  					case KeyEvent.KEYCODE_BACK:
  		      				getActivity().finish();
  		      				getActivity().overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
	  		      			return true;
  					}
  					break;
  				case KeyEvent.ACTION_UP:
  					break;	
  			}
  			return false;
  		}
  	};
}
