/*
 * Hosts the cocos2d-x game as its Android activity and answers the native side's calls through its
 * jni-prefixed methods. onCreate wires up crash reporting, Adjust, the Facebook plugin, local
 * notifications, AdMob and in-app billing, and the lifecycle overrides forward to those libraries.
 * AdMob interstitial and rewarded-video state lives in static flags: the ad callbacks and the
 * static Handlers set them, and the native side polls them before asking for a show. Reward
 * results go back to the game on the GL thread through JniBridgeCtrl. The ad helpers use static ad
 * objects that only onCreate builds, so onCreate must run before any of them.
 */
package com.valtavik.slotfairytale;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.adcolony.sdk.AdColony;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.valtavik.slotfairytale.util.Purchase;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.ratesdk.myrater.AppRater;

/**
 * Implements RewardedVideoAdListener itself, so this activity receives every rewarded-video
 * callback registered in AdmobRewardVideoInit.
 */
public class SlotFairytale extends Cocos2dxActivity implements RewardedVideoAdListener
{
	//---------------- defined for admobSDK---------------------//
	private static InterstitialAd interstitial;
	/**
	 * Created in AdmobRewardVideoInit; onResume, onPause and onDestroy call it directly, so it
	 * must exist before the first onResume.
	 */
	private static RewardedVideoAd m_admobRewardVideo;
	private static String incentivizedPlacementId;
	private static String interstitialPlacementId;
	//--- static var
	public static Activity	currentActitiy = null;
	public static boolean	m_bAdColonyLoad = false;//#old
	/**
	 * Set by homeReceiver when the home key closes the system dialogs. The native side reads it
	 * through jniGetIsHomeKey and clears it with jniSetHomeKeyValue, and jniShowRewardVideo also
	 * clears it.
	 */
	public static boolean	m_bIsHomeKey 	= false;
	public static boolean	m_bUnityShowOver = false;//#old
	/**
	 * True once the interstitial has loaded; showAdmobInterAds sets it back to false when it shows
	 * the ad.
	 */
	public static boolean	m_bAdmobIsLoad = false;
	/**
	 * True once a rewarded video has loaded; disPlayAdmobRewardVideo clears it when it shows the
	 * video.
	 */
	public static boolean	m_bAdmobRewardLoad = false;
	private static int 		iCurrAdsType = -1;
	private static int 		iCurrRewardVideoType = -1;
	public static String    m_strChartboostLocation   = "chartboost";//#old
	public static String    m_strChartboostRewardLocation   = "chartboost_reward";//#old
	static boolean DEBUG_MODE = false;
	//---------------- static var: Umeng SDK Value ---------------------------//
	public static String MARKET_SEL		= "google";//#old
	/**
	 * Records whether onRewarded fired during the current video; onRewardedVideoAdClosed reports
	 * it to the game and then resets it to false.
	 */
	public Boolean       m_bAdmobReward = false;
	/**
	 * Returned by getJniAdsInterval; it starts at DEFAULT_ADS_INTERVAL (30) and no code here
	 * changes it.
	 */
	private int iUmDisplyAdsInterval    = DEFAULT_ADS_INTERVAL;//#old
	private HashMap 	hashAdjustEvent;
	// (arbitrary) request code for the purchase flow
	static final int RC_REQUEST = 10001;
	// Shared preferences holding the Parse object id
	static final String SHARED_PARSE_FILE_NAME = "SHARED_GAME_SCORE";
	/**
	 * Key under which setParseObjectId stores and getParseObJectId reads the object id, inside the
	 * SHARED_PARSE_FILE_NAME preferences.
	 */
	static final String SHARED_PARSE_KEY_OBJECT_ID = "PARSE_OBJECT_ID";
	static final String PARSE_OBJECT 	= "GAME_SCORE";
	static final String PARSE_UDID 		= "udid";
	static final String PARSE_INAPP_DATA 	= "InappData";
	static final String PARSE_COIN_NUM 		= "CoinNum";
	static final String PARSE_SPIN_NUM 		= "SpinNum";
	static final String PARSE_DIAMOND_NUM 	= "DiamondNum";
	static final String PARSE_LEVEL_IDX       = "LevelIdx";
	static final String TAG = "SlotFairytaleActivity";
	/**
	 * Adjust event tokens: ADMOB_ADS_ID is tracked whenever an AdMob interstitial or rewarded
	 * video is shown, and ADS_SHOWEVENT_ID by JniAdjustEventAds.
	 */
	public static final String ADMOB_ADS_ID 		= "9d9b7p";
	public static final String ADS_SHOWEVENT_ID 	= "o2dewz";
	public static final String CHARTBOOST_ADS_ID 	= "m20s3z";
	public static final String UNITY3D_ADS_ID 		= "trfp9y";
	public static final String ADCOLONY_ADS_ID 		= "ni48jb";
	public static final String VUNGLE_ADS_ID 		= "5ntlok";
	public static final String APPLOVIN_ADS_ID 		= "efhq32";
	//----------------------------------------------------------------------//
	static 
	{
		// Loads the native game library when the class is first initialised, before onCreate or
		// any other activity code runs.
		System.loadLibrary("cocos2dcpp");
	}
	//---------------- defined for adcolony---------------------//
	String AdColony_app_id	= "YOUR_ADCOLONY_APP_ID";
	String AdColony_Zone_id = "YOUR_ADCOLONY_ZONE_ID";

	//------- home key receiver ---------------------------------//
	@SuppressLint("NewApi")
	private final BroadcastReceiver homeReceiver = new BroadcastReceiver()
	{
		// A home key press arrives as an ACTION_CLOSE_SYSTEM_DIALOGS broadcast whose "reason"
		// extra is "homekey"; broadcasts with any other reason leave the flag alone.
		final String SYS_KEY = "reason";
		final String SYS_HOME_KEY = "homekey";

		@Override
		public void onReceive(Context context, Intent intent)
		{
			if(intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS))
			{
				String reason = intent.getStringExtra(SYS_KEY);
				// The reason is checked for null first, because the broadcast can arrive without
				// that extra.
				if(reason != null && reason.equals(SYS_HOME_KEY))
				{
					MyLog.v(TAG, "~~~~~~~~home键监听");
					m_bIsHomeKey = true;
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		// Both static references are set before anything below runs, because the Handlers, dialogs
		// and JNI methods reach the activity through them.
		actInstance = this;		
		currentActitiy = this;

		// mContext holds the application context rather than the activity; jniAdjustPromAction and
		// JniGetVersion use it later.
		mContext = currentActitiy.getApplicationContext();
		//---------------------------------------------------------/		
		// Prepare for home key event
		IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		// Registered here and unregistered in onDestroy.
		registerReceiver(homeReceiver, homeFilter);
		//#1：初始化adjust -----//
		boolean bDebugFlg = AdjustApplication.isSandBox();

		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
		// In Adjust sandbox mode, or when DEBUG_MODE is set, a dialog appears at startup so that a
		// debug build is not mistaken for a release.
		if(bDebugFlg || DEBUG_MODE)
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(SlotFairytale.getContext());
			builder.setMessage( "Adjust is Debug or CurrMode Is DEBUG MODE");
			builder.setPositiveButton("OK" , null);
			builder.setCancelable(true);
			builder.create().show();
		}
		//#2：Facebook插件-----//
		JniBridgeCtrl.mFBPlugin = new FacebookPlugin(this);
		//#3：推送功能----//
		LocalNotification.onCreate(this);
		//#4：Admob广告播放--//
		MyLog.v(TAG, "onAdmob App id = " +  JniBridgeCtrl.getAdmobBannerId());
		// AdMob is initialised before the next lines build the interstitial and rewarded objects
		// and request their first ads.
		MobileAds.initialize(mContext, JniBridgeCtrl.getAdmobBannerId());
		// Each Init must come before its load, because loadInterAdmobAd and
		// loadAdmobRewardedVideoAd use the static objects the Init methods create.
		AdMobInterstitialInit();
		loadInterAdmobAd();
		AdmobRewardVideoInit();
		loadAdmobRewardedVideoAd();
		// AdColony初始化
		AdColony.configure( this , AdColony_app_id, AdColony_Zone_id);
		//#9：初始化内购---//
		InappSelectCtrl.initIapController(getApplicationContext(), this, MARKET_SEL);

		//#11：检测当前渠道--//
		GetUmengData();
		// Shows a warning dialog when the manifest's UMENG_CHANNEL does not match MARKET_SEL.
		detectUmengMarket();
	}
	//------- for home key listener---------------------------------//
	public boolean    jniGetIsHomeKey()
	{
		MyLog.v("", "============= return m_bIsHomeKey");
		return m_bIsHomeKey;
	}
	public void	      jniSetHomeKeyValue()
	{
		MyLog.v(TAG, "============= reset Home Key Value");
		m_bIsHomeKey = false;
	}
	
	public String  JniGetCurrentMarket()
	{
		Log.v(TAG, " MARKET_SEL=========" + MARKET_SEL);
		return MARKET_SEL;
	}

	/**
	 * Maps "GooglePlay" to "google" before comparing. A missing channel yields null, which never
	 * equals MARKET_SEL, so a build without the meta-data also gets the warning.
	 */
	private void detectUmengMarket()
	{
		String UmengSel = getManifestMetaDataString("UMENG_CHANNEL");
		if("GooglePlay".equals(UmengSel))
 		{
 			UmengSel = "google";
 		}
		if(!MARKET_SEL.equals(UmengSel))
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(SlotFairytale.getContext());
			builder.setMessage( "UMENG_CHANNEL != MARKET_SEL");
			builder.setPositiveButton("OK" , null);
			builder.setCancelable(true);
			builder.create().show();
		}
	}
	/**
	 * Returns the named string from the application's manifest meta-data. It returns null when the
	 * package lookup fails, when the meta-data bundle is absent (caught as the
	 * NullPointerException) or when the key is missing.
	 */
	private String getManifestMetaDataString(String strCfg)
	{
		String rid =null;
		try
		{
			rid = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData.getString(strCfg);
		}
		catch (PackageManager.NameNotFoundException e)
		{
		}
		catch(NullPointerException e)
		{
			MyLog.d(TAG, "Failed to load meta-data, NullPointer: " + e.getMessage());
		}
		return rid;
	}
	
	private void GetUmengData()
	{
	}
	//-----------Udmp Code-------------------------
	static protected String uuid;
	/**
	 * Preference file and key in which jniGetUUID stores the generated id, so the id stays the
	 * same across launches.
	 */
	protected static final String PREFS_FILE = "gank_device_id.xml";  
	protected static final String PREFS_DEVICE_ID = "gank_device_id";    
	//=============================Admob function===========================//
	public void AdMobInterstitialInit()
	{
		// Builds the one interstitial that the static show and load helpers share. Its listener
		// sets m_bAdmobIsLoad when an ad loads and requests a new ad as soon as one is closed, so
		// another ad is pending after each show.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(JniBridgeCtrl.getAdmobInterId());
		interstitial.setAdListener(new AdListener()
		{
			@Override
			public void onAdLoaded()
			{
				m_bAdmobIsLoad = true;
			}

			// Called when the user is about to return
			// to the application after clicking on an ad.
			@Override
			public void onAdClosed()
			{
				loadInterAdmobAd();
			}
		});
	}

	/**
	 * Static, but it relies on the interstitial from AdMobInterstitialInit; it is called once from
	 * onCreate and again from onAdClosed after each show.
	 */
	public static void loadInterAdmobAd()
	{
		AdRequest adRequestInter = new AdRequest.Builder().build();
		interstitial.loadAd(adRequestInter);
	}

	/**
	 * Shows the ad only when it reports loaded, then clears the flag and tracks the ADMOB_ADS_ID
	 * event in Adjust; when no ad is loaded the call does nothing.
	 */
	public static void showAdmobInterAds()
	{
		if (interstitial.isLoaded())
		{
			interstitial.show();
			m_bAdmobIsLoad = false;
			MyLog.v(TAG, "JniAdjustEventAds  ~~~~~~admob show ");
			AllAdjustAdsEvent(ADMOB_ADS_ID);
		}
	}
	//---------------- admob reward video related---------------------//
	public  void  AdmobRewardVideoInit()
	{
		// Stores the SDK's rewarded-video instance and makes this activity its listener, so the
		// callbacks below receive its events.
		m_admobRewardVideo = MobileAds.getRewardedVideoAdInstance(this);
		m_admobRewardVideo.setRewardedVideoAdListener(this);
	}
	private void loadAdmobRewardedVideoAd()
	{
		// Uses the reward unit id from JniBridgeCtrl; it is called at startup, after each close
		// and after each failed load.
		m_admobRewardVideo.loadAd(JniBridgeCtrl.getAdmobRewardId(), new AdRequest.Builder().build());
	}
	@Override
	public void onRewarded(RewardItem reward)
	{
		MyLog.v(TAG, "onAdmobRewarded");
		// Only marks the reward; the game is told in onRewardedVideoAdClosed, once the video has
		// been dismissed.
		m_bAdmobReward = true;
	}
	@Override
	public void onRewardedVideoAdLeftApplication()
	{
		MyLog.v(TAG, "onAdmobRewardedVideoAdLeftApplication");
	}
	@Override
	public void onRewardedVideoAdClosed()
	{
		MyLog.v(TAG, "onAdmobRewardedVideoAdClosed");
		// Requests the next video first, then reports whether a reward was earned. The report runs
		// on the GL thread so that the game code is called there. For example, a video closed
		// before onRewarded fired gives displayRewardVideoComplete(false).
		loadAdmobRewardedVideoAd();
		if(m_bAdmobReward)
		{
			runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					JniBridgeCtrl.displayRewardVideoComplete(true);
				}
			});
		}
		else
		{
			runOnGLThread(new Runnable()
			{
				@Override
				public void run()
				{
					JniBridgeCtrl.displayRewardVideoComplete(false);
				}
			});
		}
		// Reset so the next video starts with no reward.
		m_bAdmobReward = false;
	}
	@Override
	public void onRewardedVideoAdFailedToLoad(int errorCode)
	{
		MyLog.v(TAG, "onAdmobRewardedVideoAdFailedToLoad  errorCode = " + errorCode);
		// Requests again immediately after each failure.
		loadAdmobRewardedVideoAd();
	}
	@Override
	public void onRewardedVideoAdLoaded()
	{
		MyLog.v(TAG, "onAdmobRewardedVideoAdLoaded");
		m_bAdmobRewardLoad = true;
	}
	@Override
	public void onRewardedVideoAdOpened()
	{
		MyLog.v(TAG, "onAdmobRewardedVideoAdOpened");
		MyLog.v(TAG, "JniAdjustEventAds  ~~~~~~RewardedVideo show ");
		// The Adjust impression is tracked when the video opens, whether or not the reward is
		// later earned.
		AllAdjustAdsEvent(ADMOB_ADS_ID);
	}
	@Override
	public void onRewardedVideoStarted()
	{
		MyLog.v(TAG, "onAdmobRewardedVideoStarted");
	}
	
	boolean verifyDeveloperPayload(Purchase p)
	{
		String payload = p.getDeveloperPayload();
		// The developer payload is not checked; every purchase is accepted.
		return true;
	}
	
	/**
	 * Returns defaultValue for null or blank input, and otherwise the parsed trimmed text; for
	 * example " 42 " gives 42. Non-numeric or out-of-range text throws NumberFormatException
	 * instead of falling back to the default.
	 */
	public static int 	StrToInt(String maybeInt, int defaultValue)
	{
		int result = defaultValue;
		if (maybeInt != null)
		{
			String s = maybeInt.trim();
			if (s.length() != 0)
			{
				result = Integer.parseInt(s);
			}
		}
		return result;
	} 

	public static SlotFairytale actInstance = null; 
	@Override 
	public Cocos2dxGLSurfaceView onCreateView() 
	{      
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Asks for an RGB565 colour buffer with no alpha, a 16-bit depth buffer and an 8-bit
		// stencil buffer.
		glSurfaceView.setEGLConfigChooser(5,6,5,0,16,8); 
		return glSurfaceView;  
	}
	
	/**
	 * Posts the load check to mGetAdmobisLoad, so interstitial.isLoaded runs on that Handler's
	 * thread rather than on the caller's thread.
	 */
	public static void getAdmobisLoad()
	{
		Message msg = mGetAdmobisLoad.obtainMessage();
		mGetAdmobisLoad.sendMessage(msg);
	}
	
	public static void getAdmobRewardLoad()
	{
		Message msg = mGetAdmobRewardLoad.obtainMessage();
		mGetAdmobRewardLoad.sendMessage(msg);
	}
	
	// Handler to get Admob display ready 
	public static Handler mShowAdsInterHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Checks isLoaded again on the Handler's thread before showing; jniShowInterstitial
			// posts the message that lands here.
			if(interstitial.isLoaded())
			{
				showAdmobInterAds();
			}
		}
	};
	
	public static Handler mGetAdmobisLoad = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Only ever sets the flag to true; showAdmobInterAds is where it is cleared.
			if(interstitial.isLoaded())
			{
				MyLog.v(TAG, "==================mGetAdmobisLoad  ==== true");
				m_bAdmobIsLoad = true;
			}
		}
	};
	
	public static Handler mGetAdmobRewardLoad = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			// Only ever sets the flag to true; disPlayAdmobRewardVideo is where it is cleared.
			if(m_admobRewardVideo.isLoaded())
			{
				MyLog.v(TAG, "==================mGetAdmobRewardLoad  ==== true");
				m_bAdmobRewardLoad = true;
			}
		}
	};
	
	/**
	 * Posts a fresh load check and returns the flag at once. The posted check is only queued, so
	 * the returned value reflects earlier load callbacks or checks. iAdsType is not used.
	 */
	public boolean 	jniGetAdsCacheStatus(final int iAdsType)
	{
		getAdmobisLoad();
		return m_bAdmobIsLoad;
	}

	public void		JniAdjustEventPurchase(int iPurchase)
	{
		//disable now
	}
	/**
	 * Sends one Adjust event with the given token; every ad show goes through this method.
	 */
	public static void       	AllAdjustAdsEvent(String adjustId)
	{
		MyLog.v(TAG, "全部adjust广告事件追踪 当前传入的 id  ~~~~~~ " + adjustId);
		AdjustEvent event = new AdjustEvent(adjustId);
		Adjust.trackEvent(event);
	}

	public void jniShowInterstitial(int iAdsType)
	{
		// The requested type is stored, but the Handler always tries the AdMob interstitial.
		iCurrAdsType = iAdsType;
		MyLog.v("", "~~~~~~~~~~~~jniShowInterstitial type is " + iAdsType);
		Message msg = mShowAdsInterHandler.obtainMessage();
		mShowAdsInterHandler.sendMessage(msg);
	}

	public void JniAdjustEventAds()
	{
		AllAdjustAdsEvent(ADS_SHOWEVENT_ID);
	}

	public boolean JnidisplayApplovinPub()
	{
		return false;
	}

	
	public void		jniShowRewardVideo(int iAdsType)
	{
		// Clears the home-key flag first. The video is shown only if one is already loaded;
		// otherwise the call does nothing and the game gets no completion callback.
		m_bIsHomeKey = false;
		if(m_bAdmobRewardLoad)
		{
			disPlayAdmobRewardVideo();
		}
	}
	/**
	 * Like jniGetAdsCacheStatus: it queues a load check and returns the rewarded flag as it stands
	 * now.
	 */
	public boolean	 jniGetRewardVideoStatus(final int iAdsType)
	{
		iCurrRewardVideoType = iAdsType;
		getAdmobRewardLoad();
		return m_bAdmobRewardLoad;
	}
	
	public void disPlayApplovinVideo()
	{
	}

	public void disPlayVungleRewardVideo()
	{
	}

	public static void disPlayAdColonyVideo()
	{
	}

	public void disPlayUnityAdsVideo()
	{
	}

	public void disPlayChartboostVideo()
	{
	}

	//----------Admob---------------------------/
	public void disPlayAdmobRewardVideo()
	{
		// The SDK's show runs on the UI thread because this method may be called from the GL
		// thread; the loaded flag is cleared there as well.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				m_admobRewardVideo.show();
				m_bAdmobRewardLoad = false;
			}
		});
	}

	/**
	 * Both market branches parse strUrl the same way before opening it with ACTION_VIEW.
	 */
	public  void jniPromAction(String strUrl)
	{
		MyLog.v("", "~~~~~~~~~~~~strUrl is " + strUrl);
		Uri uri = null;
		if(MARKET_SEL.equals("google"))
		{
			uri = Uri.parse(strUrl);
		}
		else if(MARKET_SEL.equals("amazon"))
		{
			uri = Uri.parse(strUrl);
		}
		//----------------/
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}
	
	/**
	 * Builds the store link from MARKET_SEL: "google" uses the market details URI, and any other
	 * value uses the Amazon web store link, each followed by this package name.
	 */
	public  void jniRateOnGooglePlay()
	{
		String strUrl = "";
		if(MARKET_SEL.equals("google"))
		{
			strUrl = "market://details?id=";
		}
		else
		{
			strUrl = "http://www.amazon.com/gp/mas/dl/android?p=";
		}
		//--------------------------------/
		Uri uri = Uri.parse(strUrl + getPackageName());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		//--------------Set Coin News When Out-----------------/
		int iCoinTime  = JniBridgeCtrl.getTime2CoinFull();
		MyLog.v("", "============iHeartTime is " + iCoinTime);
		if(iCoinTime > 0)
		{
			LocalNotification.scheduleNotification(iCoinTime,"Slots Casino", "Coin Full! Continue playing this game", 1);
		}
	}

	/**
	 * Schedules the same notification as onStop, but uses the time passed in by the native side.
	 */
	public void sendJniGameExitFlag(int iCoinTime)
	{
		MyLog.v("", "============iCoinTime is " + iCoinTime);
		if(iCoinTime > 0)
		{
			LocalNotification.scheduleNotification(iCoinTime,"Slots Casino", "Coin Full! Continue playing this game", 1);
		}
	}
	// Results for the Facebook plugin and in-app billing
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		MyLog.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// The Facebook plugin sees every result first. When billing is supported, the billing
		// controller gets the result next, and the superclass is called only if billing did not
		// handle it. When billing is not supported, super.onActivityResult is not called at all.
		JniBridgeCtrl.mFBPlugin.onActivityResult(requestCode, resultCode, data);
		
		if(InappSelectCtrl.isBillingSupported())
		{
			// if handled for inapp , return
			if (!InappSelectCtrl.onActivityResult(requestCode, resultCode, data)) 
			{

				super.onActivityResult(requestCode, resultCode, data);
			}
			else 
			{
				MyLog.d(TAG, "onActivityResult handled by IABUtil.");
			}
		}
	}

	public  void jniRateDialog()
	{
		// The rater is started through mBuyShowRateHandler, so AppRater runs on that Handler's
		// thread rather than on the caller's thread.
		Message msg = mBuyShowRateHandler.obtainMessage();
		mBuyShowRateHandler.sendMessage(msg);
	}

	public  void jniSendEmail()
	{	
		// Opens a chooser for a feedback email with a fixed recipient and subject; the
		// message/rfc822 type asks for apps that can send mail.
		Intent testintent = new Intent(android.content.Intent.ACTION_SEND);
		String[] tos={"support@studio.example"};
		testintent.putExtra(android.content.Intent.EXTRA_EMAIL, tos);
		testintent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Royal Slot Machines - Las Vegas slot Feedback");
		testintent.setType("message/rfc822");
		startActivity(Intent.createChooser(testintent, "Send"));	
	}

	public  void jniInvateFriendEmail()
	{
		Intent testintent = new Intent(android.content.Intent.ACTION_SEND);
		testintent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Hi,Best SLOTS experience! Welcome to play!");
		// The invite body embeds this app's market link, built from getPackageName.
		testintent.putExtra(android.content.Intent.EXTRA_TEXT,"Hi,Welcome to play this game (googleplay): market://details?id=" + getPackageName());
		testintent.setType("message/rfc822");
		startActivity(Intent.createChooser(testintent, "Send"));
	}

	public static Handler mBuyShowRateHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			AppRater.app_launched(currentActitiy); 
		}
	};

	public boolean getJniRateRewardsTag()
	{
		return true;
	}

	public int getJniAdsInterval()
	{
		return iUmDisplyAdsInterval;
	}

	public static void buyFailedDialog()
	{
		// Uses actInstance, so onCreate must have run first; mBuyFailedHandler calls it so the
		// dialog is built on that Handler's thread.
		new AlertDialog.Builder(actInstance).setTitle("Message").setMessage("Purchase failed in " + MARKET_SEL)
		.setPositiveButton("OK", new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		}).show();
	}

	public  static  Handler mBuyFailedHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			buyFailedDialog();
		}
	};

	//--------------Parse Code---------------------------------//
	public void setParseObjectId(String strObId)
	{
		SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PARSE_FILE_NAME, MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString(SHARED_PARSE_KEY_OBJECT_ID, strObId);
		// commit writes synchronously, so the id is stored before this method returns.
		editor.commit();
	}

	String getParseObJectId()
	{
		//#11：初始化本地数据----//
		SharedPreferences sharedPreferences = getSharedPreferences(SHARED_PARSE_FILE_NAME, MODE_PRIVATE);
		// Returns an empty string when no id has been stored.
		return sharedPreferences.getString(SHARED_PARSE_KEY_OBJECT_ID, "");
	}
	
	public void sendJniTrackerMsg(String category, String action, String label, int value)
	{

	}
	//--------------JNI API---------------------------------//
	private static Context mContext = null;
	/**
	 * Asks PackageManager for the package's info; a NameNotFoundException means the package is not
	 * installed.
	 */
	public boolean isAppInstalled(Context context, String packageName)
	{
		final PackageManager pm = context.getPackageManager();
		boolean installed  = false;
		try
		{
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			installed = true;
		}
		catch(PackageManager.NameNotFoundException e)
		{
			installed = false;
		}
		return installed;
	}

	public boolean jniAdjustPromAction(String strUrl)
	{
		Log.e("jniAdjustPromAction",strUrl);
		// strUrl is treated as a package name, not as a URL.
		return isAppInstalled(mContext , strUrl);
	}

	/**
	 * Returns a per-install id, computed at most once per process. It comes from preferences if
	 * stored; otherwise it is a name-based UUID of ANDROID_ID. For the one excluded ANDROID_ID
	 * value, it is a name-based UUID of the telephony device id, or a random UUID when that id is
	 * null. The result is saved so later launches read it back.
	 */
	public String jniGetUUID()
	{
		// Cache
		if (uuid == null)
		{
			// The class lock and the second null check keep two threads from generating and
			// storing different ids.
			synchronized(SlotFairytale.class)
			{
				// Double-checked locking for thread safety
				if (uuid == null)
				{
					// Prefs
					final SharedPreferences prefs = actInstance.getSharedPreferences(PREFS_FILE,Context.MODE_PRIVATE);
					final String uid = prefs.getString(PREFS_DEVICE_ID, null);
					if (uid != null)
					{
						uuid = uid;
					}
					else
					{
						// Android Device Serial ID
						final String deviceId = Settings.Secure.getString(actInstance.getContentResolver(), Settings.Secure.ANDROID_ID);
						try
						{
							if (!"9774d56d682e549c".equals(deviceId))
							{
								// Generate
								uuid = UUID.nameUUIDFromBytes(deviceId.getBytes("utf8")).toString();
							}
							else
							{
								final String id = ((TelephonyManager)actInstance.getSystemService( Context.TELEPHONY_SERVICE )).getDeviceId();
								// Generate
								uuid = (id != null) ? UUID.nameUUIDFromBytes(id.getBytes("utf8")).toString() : UUID.randomUUID().toString();
							}
						}
						catch(UnsupportedEncodingException e)
						{
							// Every Java platform must support UTF-8, so this wrap only satisfies
							// the checked exception.
							throw new RuntimeException(e);
						}
						// Saved with commit so the id is persisted before the method returns.
						prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
					}
				}
			}
		}
		// Return cached value
		return uuid;
	}

	public String JniGetVersion()
	{
		// Returns the manifest versionName, or "1.0.0" if the package lookup fails.
		String strVersion = "1.0.0";
		try
		{
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(),0);
			strVersion = pi.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		return strVersion;
	}

	public String jniGetApkPath()
	{
		return getApplicationContext().getPackageResourcePath();
	}


	public void jniOpenPrivacyPlicyUrl()
	{
		String strUrl = "http://www.studio.example/private.html";
		Uri uri = Uri.parse(strUrl);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	public static  Object returnActivity()
	{
		return actInstance;
	}

	public void onJniExitGame()
	{
		// finish runs onPause, onStop and onDestroy, so exiting also schedules the coin
		// notification and releases the ad and billing resources.
		finish();
	}

	@Override
	public void onStart()
	{
		super.onStart();
		InappSelectCtrl.onStart();
		// Cancels any pending coin notification when the activity returns to the foreground,
		// pairing with the one scheduled in onStop.
		LocalNotification.unScheduleNotification(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		Chartboost.onResume(this);
		MobclickAgent.onResume(this);
		Adjust.onResume();
		InappSelectCtrl.onResume();
		// The rewarded-video instance follows the activity lifecycle: resume here, pause in
		// onPause and destroy in onDestroy.
		m_admobRewardVideo.resume(this);
	}

	@Override
	public void onPause()
	{
		super.onPause();
		Chartboost.onPause(this);
		MobclickAgent.onPause(this);
		Adjust.onPause();
		m_admobRewardVideo.pause(this);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Log.e(TAG," on Destroy !!!!!!!!!!!!!");
		InappSelectCtrl.onDestroy();
		Chartboost.onDestroy(this);
		if(null != homeReceiver)
		{
			try
			{
				// Unregistering is wrapped because unregisterReceiver throws for a receiver that
				// is not registered.
				unregisterReceiver(homeReceiver);
			}
			catch(Exception e)
			{
				Log.e(TAG, "unregisterReceiver homeReceiver failure :" +e.getCause());
			}
		}
		m_admobRewardVideo.destroy(this);
	}

	@Override
	public void onBackPressed()
	{
		// Chartboost gets the back press first; the activity handles it only when Chartboost
		// returns false.
		if (!Chartboost.onBackPressed())
		{
			super.onBackPressed();
		}
	}
	
	/**
	 * Codes for ad commands and networks. SHOW_ADS_* and SHOW_VIDEO_* are separate numberings, so
	 * one number names different networks in each; for example, 5 is AdColony in the first and
	 * AdMob in the second.
	 */
	public static final int ADMOB_BANNER_VISIBLE = 1;
	public static final int ADMOB_BANNER_INVISIBLE = 2;
	public static final int ADMOB_INTER_DISPLAY = 3;
	public static final int SHOW_ADS_ADMOB = 0;
	public static final int SHOW_ADS_FACEBOOK = 1;
	public static final int SHOW_ADS_CHARTBOOST = 2;
	public static final int SHOW_ADS_APPLOVIN = 3;
	public static final int SHOW_ADS_VUNGLE = 4;
	public static final int SHOW_ADS_ADCOLONY = 5;
	public static final int SHOW_ADS_UNITY3D = 6;
	public static final int SHOW_ADS_CHARTBOOST_VIDEO = 7;
	public static final int SHOW_ADS_CHARTBOOST_REWARD = 8;
	public static final int SHOW_VIDEO_VUNGLE 	  = 0;
	public static final int SHOW_VIDEO_ADCOLONY    = 1;
	public static final int SHOW_VIDEO_UNITYADS    = 2;
	public static final int SHOW_VIDEO_APPLOVIN    = 3;
	public static final int SHOW_VIDEO_CHARTBOOST  = 4;
	public static final int SHOW_VIDEO_ADMOB       = 5;
	private static final int DEFAULT_ADS_INTERVAL = 30;     // default ads interval
	private static final String UM_ADS_INTERVAL = "admob_interval_seconds";
}
