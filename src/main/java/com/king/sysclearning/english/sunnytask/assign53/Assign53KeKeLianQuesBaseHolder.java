/*
 * Backs one question page inside a pager and handles the audio playback for that question. The
 * constructor registers the holder with the hosting activity as the pager listener for its
 * position and starts the DateDiff timer. Callers then supply the views through setters, and some
 * of those setters attach this holder as the click listener. A voice click downloads the
 * question's mp3 and posts a message to myHandler, and handleMessage then runs playAudio to wire
 * the shared MediaPlayerUtil player. isStop and isStay are shared between these steps. onSubmmit
 * gathers the stored upload beans into one list.
 */
package com.king.sysclearning.english.sunnytask.assign53;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrino.sunnytask.bean.DeloadInfo;
import com.zalrino.sunnytask.bean.HomeworkEntity;
import com.zalrino.sunnytask.bean.Question;
import com.zalrino.sunnytask.bean.ReadRecord;
import com.zalrino.sunnytask.bean.UploadHomeworkBean;
import com.zalrino.sunnytask.callback.LoadCallBack;
import com.zalrino.sunnytask.callback.MainActionListioner;
import com.zalrino.sunnytask.callback.MyHandlerCallBack;
import com.zalrino.sunnytask.callback.OnPublicBackResultListioner;
import com.zalrino.sunnytask.callback.OnViewPagerListioner;
import com.zalrino.sunnytask.config.DataBaseUtil;
import com.zalrino.sunnytask.utils.DateDiff;
import com.zalrino.sunnytask.utils.MediaPlayerUtil;
import com.zalrino.sunnytask.utils.QuestionUtil;
import com.zalrino.sunnytask.utils.StringUtils;
import com.zalrino.sunnytask.widgets.FrameView;
import com.zalrino.sunnytask.widgets.MyHandler;
import com.sz.syslearning.R;
import com.visualing.kinsun.ui.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

public class Assign53KeKeLianQuesBaseHolder implements View.OnClickListener,OnViewPagerListioner, MyHandlerCallBack, OnPublicBackResultListioner{
	/**
	 * The question this page shows, whose unit ID and mp3 URL drive playback.
	 */
	public Question mQuestion ;
	/**
	 * The page index, given to the activity at registration and returned by onPosition.
	 */
	public int mPostion ;

	protected Context context;//上下文
	
	private View container;
	
	private RelativeLayout result;
	private TextView score;
	private ImageView rightJudge;
	private ImageView evaluate;
	private ImageView backImg;
	private ImageView mQuestionImg;
	private ImageView playVoice ;
	
	private String type;//题目类型

	private String mVoiceUrl;
	private String mImgUrl;
	
	/**
	 * Set through onState, and playAudio only proceeds while this is false.
	 */
	private boolean isStay = false;
	
	private OnPublicBackResultListioner mOnPublicBackResultListioner;
	
	/**
	 * Per-page answer state that is filled in from outside this class.
	 */
	public List<HomeworkEntity> localHomeworkBeanList = new ArrayList<HomeworkEntity>();

	public HomeworkEntity localHomeworkBean;
	
	/**
	 * The single answer bean that onSubmmit puts first in its result.
	 */
	public UploadHomeworkBean uploadHomeworkBean;
	public List<ReadRecord> readRecordList = new ArrayList<ReadRecord>();
	public List<UploadHomeworkBean> uploadHomeworkBeans = new ArrayList<UploadHomeworkBean>();
	/**
	 * Extra beans that onSubmmit appends after uploadHomeworkBean.
	 */
	public List<UploadHomeworkBean> bigQueuploadHomeworkBeans = new ArrayList<UploadHomeworkBean>();
	
	LayoutInflater inflater ;
	
	/**
	 * True while no playback has been requested. playVoice clears it, and a stop click, completion
	 * or a playback error sets it again.
	 */
	public boolean isStop = true;
	
	/**
	 * Receives the download-success message from playVoice's callback and hands it to
	 * handleMessage.
	 */
	MyHandler myHandler = new MyHandler(this);
	
	/**
	 * The activity must implement MainActionListioner, because the cast below would otherwise
	 * throw. Registering with mPostion lets the activity route pager events to this holder.
	 */
	public Assign53KeKeLianQuesBaseHolder(Context context, Question ques,
			int posion, Activity activity) {
		this.setContext(context);
		this.mQuestion = ques;
		this.mPostion = posion;
		this.mActivity = activity;
		this.setType(ques.getQuestionModel());
		
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		this.setContext(context);
		((MainActionListioner)activity).setmViewPagerListioner(this,mPostion );
    	DateDiff.setStartTime();
	}
	
	
	public boolean isStay() {
		return isStay;
	}
	public void setStay(boolean isStay) {
		this.isStay = isStay;
	}
	public View getContainer() {
		return container;
	}
	public void setContainer(View container) {
		this.container = container;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

	public RelativeLayout getResult() {
		return result;
	}


	public void setResult(RelativeLayout result) {
		this.result = result;
	}


	public TextView getScore() {
		return score;
	}


	public void setScore(TextView score) {
		this.score = score;
	}


	public ImageView getRightJudge() {
		return rightJudge;
	}


	public void setRightJudge(ImageView rightJudge) {
		this.rightJudge = rightJudge;
	}


	public ImageView getEvaluate() {
		return evaluate;
	}


	public void setEvaluate(ImageView evaluate) {
		this.evaluate = evaluate;
	}


	public Context getContext() {
		return context;
	}
	public void setContext(Context context) {
		this.context = context;
	}
	public ImageView getBackImg() {
		return backImg;
	}


	public void setBackImg(ImageView backImg) {
		this.backImg = backImg;
	}
	
	/**
	 * Attaching the listener here is what lets onClick handle imageView_pic taps.
	 */
	public void setQuestionImg(ImageView img){
		this.mQuestionImg = img;
		mQuestionImg.setOnClickListener(this);
	}
	
	/**
	 * Despite its name, this returns the image view stored by the one-argument overload.
	 */
	public ImageView setQuestionImg(){
		return this.mQuestionImg;
	}


	public ImageView getPlayVoice() {
		return playVoice;
	}


	/**
	 * Must be called before any voice click, because playVoice and the player listeners use this
	 * view for the animation and the icon reset.
	 */
	public void setPlayVoice(ImageView playVoice) {
		this.playVoice = playVoice;
		this.playVoice.setOnClickListener(this);
	}
	
	public void setVoiceUrl(String vi){
		this.mVoiceUrl = vi;
	}
	public String getVoiceUrl(){
		return mVoiceUrl;
	}
	
	public void setImgUrl(String i){
		this.mImgUrl = i;
	}
	public String getImgUrl(){
		return mImgUrl;
	}
	
	public void ResultVisible(){
		result.setVisibility(View.VISIBLE);
	}
	
	public void ResultGone(){
		// INVISIBLE rather than GONE, so the result area keeps its layout space.
		result.setVisibility(View.INVISIBLE);
	}

	public OnPublicBackResultListioner getmOnPublicBackResultListioner() {
		return mOnPublicBackResultListioner;
	}

	public void setmOnPublicBackResultListioner(
			OnPublicBackResultListioner mOnPublicBackResultListioner) {
		this.mOnPublicBackResultListioner = mOnPublicBackResultListioner;
	}
	Activity mActivity ;
	
	/**
	 * Needs setScore and setEvaluate first. The flag b picks the smile drawable when true and the
	 * cry drawable when false.
	 */
	public void setScoreTextivewContent(String s,boolean b) {
		score.setText(s);
		if (b) {
			evaluate.setBackgroundResource(com.sz.syslearning.R.drawable.exercise_result_smile);
		} else {
			evaluate.setBackgroundResource(com.sz.syslearning.R.drawable.exercise_result_cry); 
		}
	}
	
	@Override
	public void onClick(View v) {
		// The voice button toggles playback on isStop. The picture opens a full-image fragment and
		// prefers this holder's own image URL over the question's. The cast requires the activity
		// to be an Assign53TaskDetailActivity.
		int id = v.getId();
		if (id == R.id.imageButton_voice) {
			if (isStop) {
				playVoice();
			} else if (!isStop){
				MediaPlayerUtil.stop();
				FrameView.stop();
				isStop = true;
			}
		} else if (id == R.id.imageView_pic) {
			if (!StringUtils.isEmpty(getImgUrl()) && mActivity != null) {
				StringUtils.addImageFragment(mQuestion.getUnitID(),getImgUrl(), (Assign53TaskDetailActivity)mActivity);
			} else {
				if (mActivity != null) {
					StringUtils.addImageFragment(mQuestion.getUnitID(),mQuestion.getImgUrl(), (Assign53TaskDetailActivity)mActivity);
				}
			}
		}
	}
	
	private void playVoice(){
		// Marked before the download, so a second click meanwhile takes the stop branch.
		isStop = false;
		FrameView.getInstance2(getPlayVoice());
		// Only success posts the message. onFailure does nothing, so isStop stays false after a
		// failed load.
		MediaPlayerUtil.doalAudioFormIntenet2(getContext(), mQuestion.getUnitID(), mQuestion.getMp3Url(), new LoadCallBack<Boolean>() {
			
			@Override
			public void onSuccess(int id) {
				myHandler.sendEmptyMessage(17895720);
			}
			
			@Override
			public void onLoading(long current,  long count,boolean play,int id) {
			}
			
			@Override
			public void onFailure(int id) {
				
			}
		});
	}
	
	/**
	 * Stops only the frame animation and leaves the audio alone.
	 */
	protected void reduction(){
		FrameView.stop();
	}

	//在纯html页面 文件中   加上字体
	protected String getHtmlData(String bodyHTML) {
		String myBodyHTML;
		String head = "<head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"> <style type=\"text/css\">img{max-width: 100%; width:auto; height:auto;}"
				+ "@font-face {font-family: MyFont;src: url(\"file:///android_asset/font/guojipinying.TTF\")}</style></head>";
		if (bodyHTML.indexOf("<py>") != -1) {
			bodyHTML = bodyHTML.replaceAll(
					"<py>",
					"<font style=\"font-family:MyFont\">")
					.replaceAll("</py>", "</font>");
			myBodyHTML = "<html>"
					+ head
					+ "<body style=\"word-wrap:break-word; font-family:Arial\">"
					+ bodyHTML + "</body></html>";
		} else {
			myBodyHTML = "<html><body style=\"word-wrap:break-word; font-family:Arial\">"
					+ bodyHTML + "</body></html>";
		}
		return myBodyHTML;
	}

	@Override
	public void onPageChange() {
		DateDiff.setStartTime();
	}
	
	@Override
	public boolean onResult() {
		return false;
	}	
	
	@Override
	public void onDestrory() {
	}


	@Override
	public void onBack() {
	}

	@Override
	public void onRecord(ImageView st) {
	}


	@Override
	public void onPlayBack(ImageView st) {
	}


	@Override
	public void onControl(ImageView st, ImageView playBack,
			GifImageView m28_iv_record) {
	}

	
	/**
	 * Restarts the timer, and when the flag is false also stops the shared player so audio does
	 * not outlive the page.
	 */
	public void onState(boolean bl) {
		DateDiff.setStartTime();
		setStay(bl);
		if (!bl) {
			MediaPlayerUtil.stop();
		}
	}
	
	@Override
	public int onPosition() {
		return mPostion;
	}
	
	/**
	 * Plain pair holding an answer flag and a selected option index.
	 */
	public class selectAnswer {
		int isAnswer ;
		int selectAnswer;
		public int getIsAnswer() {
			return isAnswer;
		}
		public void setIsAnswer(int isAnswer) {
			this.isAnswer = isAnswer;
		}
		public int getSelectAnswer() {
			return selectAnswer;
		}
		public void setSelectAnswer(int selectAnswer) {
			this.selectAnswer = selectAnswer;
		}
		@Override
		public String toString() {
			return "selectAnswer [isAnswer=" + isAnswer + ", selectAnswer="
					+ selectAnswer + "]";
		}
		public selectAnswer(){
			
		}
		public  selectAnswer(int isAnswer,int selectAnswer){
			this.isAnswer = isAnswer;
			this.selectAnswer = selectAnswer;
		}
		
		
	}

	@Override
	public List<UploadHomeworkBean> onSubmmit() {
		uploadHomeworkBeans.clear();
		if (uploadHomeworkBean!=null) {
			uploadHomeworkBeans.add(uploadHomeworkBean);
		}
		if (bigQueuploadHomeworkBeans.size()!=0) {
			uploadHomeworkBeans.addAll(bigQueuploadHomeworkBeans);
		}
		return uploadHomeworkBeans;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only the code posted by playVoice's success callback starts playback. Any other code is
		// ignored.
		switch (msg.what) {
		case 17895720:
			playAudio();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Selects the media source for the question's unit and URL, then installs listeners on the
	 * shared singleton player. Each call replaces the listeners left by any earlier page.
	 */
	private void playAudio(){
		if (!isStop && !isStay()) {
			Log.e("test", "isStop:"+isStop);
			Log.e("test", "isStay:"+isStay());
			QuestionUtil.selectMediaSource(getContext(), mQuestion.getUnitID(), mQuestion.getMp3Url());
			MediaPlayerUtil.getInstance().setOnPreparedListener(
					new MediaPlayer.OnPreparedListener() {
						
						@Override
						public void onPrepared(MediaPlayer mp) {
							isStop = false;
							FrameView.start();
							mp.start();
						}
					});
			MediaPlayerUtil.getInstance().setOnErrorListener(new MediaPlayer.OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// If the cached file exists, it is deleted, its download record's tag is reset
					// to 0 and the source is selected again as a retry. Otherwise playback stops,
					// a toast is shown, the error listener is removed so a repeated error does not
					// retry, and the icon is reset. Returning false also makes MediaPlayer call
					// the completion listener.
					isStop = true;
					
					final String cutUrlString = QuestionUtil.cutUrlString(mQuestion.getUnitID(), mQuestion.getMp3Url());
					File file = new File(cutUrlString);
					if (file.exists()) {
						//如果存在才删除数据库
						file.delete();
						//根据路径获取数据库下载信息
						DeloadInfo findFiristDeloaInfo = DataBaseUtil.findFiristDeloaInfo(getContext(), cutUrlString);
						findFiristDeloaInfo.setTag(0);
						//修改tag数值
						DataBaseUtil.updateDeloadInfo(getContext(), findFiristDeloaInfo);
						//删除后再次播放
						QuestionUtil.selectMediaSource(getContext(), mQuestion.getUnitID(), mQuestion.getMp3Url());
					} else {
						mp.stop();
						FrameView.stop();
						ToastUtil.ToastString(getContext(), "播放音频URL出错");
						MediaPlayerUtil.getInstance().setOnErrorListener(null);
						getPlayVoice().setBackgroundResource(R.drawable.voice_img3);
					}
					
					return false;
				}
			});
			MediaPlayerUtil.getInstance().setOnCompletionListener(
					new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							// Resets the animation, the icon and isStop, so the next click plays
							// again.
							FrameView.stop();
							getPlayVoice().setBackgroundResource(R.drawable.voice_img3);
							isStop = true;
						}
					});
		}
	}
}
