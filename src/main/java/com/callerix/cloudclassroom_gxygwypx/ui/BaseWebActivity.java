/*
 * Hosts a web page in a WebView screen whose behaviour is chosen by the integer "type" intent
 * extra. initViewData reads the url, title and type, and may set up a year picker (type 1) or a
 * per-second study-time recorder (type 9). It then either loads the url directly or first fetches
 * a server time, and onNetSuccess turns that response into a signature added to the url. The year
 * picker repeats that fetch with a rebuilt url, so webUrl is shared state that is rewritten before
 * each load. An inner WebChromeClient shows page dialogs natively, drives the waiting dialog from
 * load progress and swaps in full-screen video views.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_wl.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BlendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

import app.http.NetError;
import app.http.NetResponse;
import app.http.NetworkClient;
import app.http.RequestFactory;

import io.reactivex.Emitter;
import reactive.RxObservable;
import reactive.OnSubscribe;

import functions.RxConsumer;

import schedulers.IoScheduler;

import app.mainthread.MainScheduler;

import app.util.GsonHolder;
import app.util.ScormStudyManager;
import app.util.ScreenUtils;
import app.util.StringUtil;
import app.util.UrlSigner;

import app.ui.ListPopupWindow;
import app.ui.LoadingDialog;

import java.util.List;

public class BaseWebActivity extends BaseActivity {

	/**
	 * Request code sent with the server-time fetch; onNetSuccess signs the url only for responses
	 * that carry this code.
	 */
	public static final int REQUEST_CODE_Web = 0x10;

	@BindView(R.id.webView)
	public WebView webView;
	@BindView(R.id.root_title)
	public RelativeLayout  root_title;
	@BindView(R.id.flVideoContainer)
	public FrameLayout flVideoContainer;
	/**
	 * Read from the "type" extra (default 0): 1 enables the year picker, 9 enables study-time
	 * recording, -100 skips signing, and 1 or 2 (plus -1 for the back icon) make back close the
	 * screen.
	 */
	public int        type;
	private WebViewHelper     webViewHelper;
	public List<String> years;
	private ListPopupWindow mKListPopupwindow;
	/**
	 * Position of the last chosen year, so the popup reopens with that year selected.
	 */
	private	int indexItem = 0;
	public  String selectYear;

	/**
	 * Url for the next load; for type 1 it is rebuilt from initUrl each time a year is chosen.
	 */
	public String  webUrl = "";
	/**
	 * Intent url before any query string is added; set only for type 1.
	 */
	public String initUrl;
	private ScormStudyManager courseStudyUtil;
	private CourseBean        courseBean;
	private ScormBean         scormBean;

	/**
	 * Switches the requested orientation to the other one; it is called both when video enters
	 * full screen and when it leaves, so the second call undoes the first.
	 */
	private void fullScreen() {

		if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

	}

	@Override
	public void callDestroy() {
		super.callDestroy();
		// The helper is released and dropped only after the base class has run its own teardown.
		webViewHelper.recycler();
		webViewHelper = null;
	}

	/**
	 * Records study time for a SCORM item; only type 9 calls it, because courseStudyUtil is
	 * created there. A loop on the IO scheduler emits a counter once a second, and each value is
	 * handled on the main thread: add one second of session time, set the lesson location to 0,
	 * save. Example: after 5 seconds on screen, five saves have added 5 to the session time.
	 */
	public void getLearningtime() {
		RxObservable.create(new OnSubscribe<Integer>() {
			@Override
			public void subscribe(Emitter<Integer> emitter) {
				// The loop ends when the screen is destroyed, or when i overflows past
				// Integer.MAX_VALUE to a negative value.
				for (int i = 0; i >= 0 && !isDestroyed(); i++) {
					try {
						Thread.sleep(1000);
						emitter.onNext(i);
					}
					catch (InterruptedException e) {
						// An interrupt is only logged, and the loop goes on to the next count.
						e.printStackTrace();
					}
				}
				emitter.onComplete();
			}
		}).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.getScheduler()).subscribe(new RxConsumer<Integer>() {
			@Override
			public void accept(Integer integer) {
				// counted only while the screen is open
				if (isDestroyed()) return;
				courseStudyUtil.addSessionTime(1);
				courseStudyUtil.setLessonLocation(0);
				courseStudyUtil.saveStudy();
			}
		});
	}

	@Override
	@SuppressLint ("AddJavascriptInterface")
	public void initViewData() {
		webViewHelper = new WebViewHelper(this,webView);
		webViewHelper.build();
		webView.setWebChromeClient(new WebViewChromeClient());
		webUrl = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		type = getIntent().getIntExtra("type", 0);
		// When the title equals this fixed value, the right-hand text button is shown, and
		// clicking it finishes the screen.
		if("中国干部网络学院".equals(title)){
			tvRight.setVisibility(View.VISIBLE);
			tvRight.setText("关闭");

		}
		tvTitleBar.setText(title);
		if (type == 1) {
			ivRight.setVisibility(View.VISIBLE);
			ivRight.setImageResource(R.mipmap.schedule_ico);
			// years may be null; onViewClicked checks for null and empty before showing the popup.
			years = (List<String>) getIntent().getSerializableExtra("year");
			initPopwindow();
			initUrl = webUrl;
			// The first load has an empty year parameter, e.g. "base?user_id=42&year=".
			webUrl += "?user_id=" + MyApplication.getLoginUserId() + "&year=";
		}
		else if (type == 9) {
			courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
			scormBean = (ScormBean) getIntent().getSerializableExtra("scormBean");
			// type 9 needs scormBean in the intent, because its sco_name is read at once.
			tvTitleBar.setText(scormBean.sco_name);
			courseStudyUtil = new ScormStudyManager(courseBean, scormBean);
			getLearningtime();
		}
		// Exposes an "android_callback" object whose call() method lets page script close this
		// screen.
		this.webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void call() {
				finish();
			}
		}, "android_callback");
		//动态签名请求参数
		if (!(StringUtil.isEmpty(interfacesBean.system_time) || type == -100)) {
			String blends_url = interfacesBean.system_time;
			NetworkClient.getInstance().getDirect(REQUEST_CODE_Web, RequestFactory.plainRequest(blends_url), this);
			return;
		}
		webView.loadUrl(webUrl);
	}

	@Override
	public void onBackPressed() {
		// Types 1 and 2 close the screen on back; every other type steps back through the WebView
		// history via the helper.
		if (type == 1 || type == 2) {
			finish();
		}
		else {
			webViewHelper.webviewGoBack();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Portrait removes the full-screen flag and landscape sets it, matching the orientation
		// switch made around video playback.
		switch (newConfig.orientation) {
			case Configuration.ORIENTATION_PORTRAIT:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

				break;
			case Configuration.ORIENTATION_LANDSCAPE:
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
				break;
		}
	}

	@Override
	public void initRetrievingData() {

	}

	@Override
	public void onNetError(NetError error) {
		super.onNetError(error);
		// A failed time fetch still loads the page, only without a signature.
		webView.loadUrl(webUrl);
	}

	@Override
	public void onNetSuccess(NetResponse result) {
		super.onNetSuccess(result);
		dismissDataOrNet();
		if (result.code == REQUEST_CODE_Web) {
			BlendBean bean = GsonHolder.getGson().fromJson(result.body, BlendBean.class);
			// The token is the server time, a dot, then the MD5 of login user id + user uuid +
			// server time joined together; e.g. time "T", id "7", uuid "U" give "T." + md5("7UT").
			String newUr = bean.system_time + "." + ScreenUtils.Md5Util.md5(MyApplication.getLoginUserId() + MyApplication.getUserBean().uuid + bean.system_time);
			webView.loadUrl(UrlSigner.appendSignature(webUrl, newUr));

		}
		else {
			// Responses with any other code load the url unchanged.
			webView.loadUrl(webUrl);
		}
	}

	@OnClick ({
			R.id.iv_back,
			R.id.iv_right,R.id.tv_right
	})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				// The back icon also closes the screen for type -1, which the system back key does
				// not.
				if (type == 1 || type == 2 || type == -1) {
					finish();
				}
				else {
					webViewHelper.webviewGoBack();
				}
				break;
			case R.id.iv_right:
				if(mKListPopupwindow!=null){
					// The popup opens only if it was created (type 1) and the year list has
					// entries.
					if(years!=null&&years.size()>0){
						mKListPopupwindow.selectItem(indexItem);
						mKListPopupwindow.show();
					}
				}
				break;
			case R.id.tv_right:
				finish();
				break;
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_web_view;
	}

	/**
	 * Routes page alert and confirm calls to native dialogs, ties the waiting dialog to load
	 * progress, and moves full-screen video into flVideoContainer.
	 */
	public class WebViewChromeClient extends WebChromeClient {
		/**
		 * Callback kept from the latest onShowCustomView.
		 */
		public WebChromeClient.CustomViewCallback customViewCallback;

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final android.webkit.JsResult result) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
			// The positive button confirms, and the neutral button or cancelling the dialog
			// cancels, so the page's confirm() gets the user's answer.
			builder.setTitle(activity.getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton(R.string.btn_confirm, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
				}
			}).setNeutralButton(R.string.btn_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.cancel();
				}
			});
			builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			});
			AlertDialog dialog = builder.create();
			if (dialog != null) {
				dialog.show();
			}
			builder.setCancelable(false);
			return true;
		}
		@Override
		public boolean onJsAlert(WebView view, String url, String message, final android.webkit.JsResult result) {
			android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(view.getContext());
			builder.setTitle(activity.getResources().getString(R.string.app_name)).setMessage(message).setPositiveButton(R.string.btn_confirm, null);
			builder.setCancelable(false);
			AlertDialog dialog = builder.create();
			if(dialog!=null){
				dialog.show();
			}
			// The alert is confirmed at once, so page script goes on without waiting for the
			// dialog to close.
			result.confirm();
			return true;
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
			Activity activity = BaseWebActivity.this.activity;
			if ((activity != null)
					&& !activity.isFinishing()) {
				LoadingDialog loadingCustom = getLoadingCustom();

				// Progress from 0 to 20 shows the waiting dialog if it is not already showing; any
				// higher value dismisses it.
				if (newProgress <= 20) {
					if ((loadingCustom != null) && (!isFinishing()) && !loadingCustom.isShowing()) {
						showWaitingDialog();
						webView.postDelayed(new Runnable() {
							@Override
							public void run() {

							}
						}, 7000);
					}
				}
				else {

					dismWaitingDialog();

				}
			}
		}
		@Override
		public void onShowCustomView(View view, CustomViewCallback customViewCallback) {

			// Entering video switches orientation, hides the page and title bar, and shows the
			// supplied view in the container.
			fullScreen();
			webView.setVisibility(View.GONE);
			root_title.setVisibility(View.GONE);
			flVideoContainer.setVisibility(View.VISIBLE);
			flVideoContainer.addView(view);
			this.customViewCallback = customViewCallback;
			super.onShowCustomView(view, customViewCallback);
		}

		@Override
		public void onHideCustomView() {
			// Leaving video undoes each step: orientation is switched back, the page and title
			// return, and the container is emptied.
			fullScreen();
			webView.setVisibility(View.VISIBLE);
			root_title.setVisibility(View.VISIBLE);
			flVideoContainer.setVisibility(View.GONE);
			flVideoContainer.removeAllViews();
			super.onHideCustomView();
		}

	}

	/**
	 * Builds the year popup anchored to the right icon. A choice stores its index and value,
	 * rebuilds webUrl from initUrl with that year, and repeats the server-time fetch so
	 * onNetSuccess loads the new url signed. Example: position 1 sets indexItem to 1 and
	 * selectYear to years.get(1).
	 */
	public void initPopwindow(){
		mKListPopupwindow = new ListPopupWindow(BaseWebActivity.this,
				years,
				ivRight,
				new ListPopupWindow.ItemSelectListener() {
					@Override
					public void onItemSelected(int position) {
						indexItem = position;
						selectYear = years.get(position);
						webUrl = initUrl + "?user_id=" + MyApplication.getLoginUserId() + "&year=" + selectYear;
						NetworkClient.getInstance().getDirect(REQUEST_CODE_Web, RequestFactory.plainRequest(interfacesBean.system_time), BaseWebActivity.this);
					}
				});

	}

}
