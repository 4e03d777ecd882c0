/*
 * Loads and shows full-screen interstitial ads from AdMob, Facebook or Unity Ads, choosing the
 * network by comparing adType with network names read from the "baseball" shared preferences.
 * initPrefs and setAdType must run first, because the type names, dash and fireFly they set are
 * used by every load, show and date key. loadInterstitial shows its ad from the load callback
 * through showAdFromLoad, while loadAdWithLog only preloads into separate slots that isAdReady
 * checks and showAd later shows. Impressions and clicks are counted per day and tag, and a nonzero
 * duration defers the show until the host forwards the unabridged result to onActivityResult. All
 * state is static, so each new load replaces the host activity, tag and ad objects of the one
 * before.
 */
package com.Tree.wallpaper.treeimage.tree.background.wallpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import java.sql.Date;

public class AdHelper {

	/**
	 * adRequestCode is read from preferences by initPrefs and is used both to start and to
	 * recognise the unabridged result; loadCount grows on every load call, successful or not, and
	 * isAdReady returns false while it is zero.
	 */
	private static int adRequestCode, loadCount;
	/**
	 * hostContext is set by the load methods and used for their toasts; appContext is only
	 * assigned in showAd.
	 */
	private static Context appContext, hostContext;
	/**
	 * hostActivity is the activity of the latest load call; showAd and isAdReady only proceed when
	 * the caller has the same local class name.
	 */
	private static Activity currentActivity, hostActivity;
	private static SharedPreferences prefs; 

	/**
	 * Empty string, used as the default for preference reads and, together with dash, to strip the
	 * dashes from dates in counter keys.
	 */
	private static String fireFly;
	private static String errorSuffix;
	private static String typeFacebook;
	private static String typeAdMob;
	private static String typeUnityAds;
	private static String dash;
	private static String adType, savedMusings;
	public static String adId, adTag, adTagAlt; 
	private static boolean fromAdLoad; // true when the ad is shown straight from its own load callback
	private static String pendingAdId;

	/**
	 * The show-on-load path uses adMobInterstitial and fbInterstitialAlt, while the preload path
	 * uses adMobInterstitialAlt and fbInterstitial, so the Alt suffix does not mark the same path
	 * for both networks.
	 */
	private static InterstitialAd adMobInterstitial;
	public static InterstitialAd adMobInterstitialAlt;
	private static com.facebook.ads.InterstitialAd fbInterstitial, fbInterstitialAlt;
	private static AdRequest adRequest;
	/**
	 * Unity ids for the show-on-load path; the Alt pair below belongs to the preload path, and
	 * both are parsed from "gameId#placementId".
	 */
	public static String unityGameId = "", unityPlacementId = "";
	public static String unityGameIdAlt = "", unityPlacementIdAlt = "";
	public static String lastAdTag;

	/**
	 * Lowercases the type, so the network names stored in preferences must also be lowercase to
	 * match; a null argument throws.
	 */
	public static void setAdType(String mAdType){
		adType = mAdType.toLowerCase();
	}

	/**
	 * The body runs only while typeFacebook is null, so later calls are skipped once it holds a
	 * string.
	 */
	public static void initPrefs (Activity mhostActivity){
		if(typeFacebook==null){
			prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
			loadCount = 0;
			fireFly = "";
			errorSuffix = prefs.getString("mukunda", fireFly);
			savedMusings = prefs.getString("musings", fireFly);
			typeFacebook = prefs.getString("billiards", fireFly);
			typeAdMob = prefs.getString("zones", fireFly);
			typeUnityAds = prefs.getString("described", fireFly);
			// Falls back to the "musings" value when "sculptures" is absent; if neither parses as
			// an int, NumberFormatException escapes to the caller.
			adRequestCode = Integer.parseInt(prefs.getString("sculptures", savedMusings));
			// Date keys elsewhere call replace(dash, fireFly), which throws a NullPointerException
			// while dash is still null.
			dash = "-";
		}
	}

	/**
	 * Reads today's impression count for an id, as written by showAd and showAdFromLoad;
	 * java.sql.Date prints yyyy-mm-dd in the default time zone, so the key holds yyyymmdd and the
	 * count restarts at local midnight.
	 */
	public static long getDailyCount(Activity mhostActivity, String mAdId){
		String dateStr = new Date(System.currentTimeMillis()).toString().replace(dash,fireFly);
		String keyStr = "atmananda" + dateStr + mAdId;
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
		return prefs.getLong(keyStr, 0);
	}

	/**
	 * Same key scheme with the "potter" prefix, which the ad listeners increment on clicks,
	 * leave-application events and finished Unity views.
	 */
	public static long getDailyClicks(Activity mhostActivity, String mAdId){
		String dateStr = new Date(System.currentTimeMillis()).toString().replace(dash,fireFly);
		String keyStr = "potter" + dateStr + mAdId;
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
		return prefs.getLong(keyStr, 0);
	}

	/**
	 * Increments the per-tag request counter "cashmere"+tag on every call, then allows a show when
	 * the new count exceeds showFrom, the count minus showFrom minus one is a multiple of
	 * interval, and the "outcomes"+tag count is below maxShows. With showFrom 2 and interval 3,
	 * calls 1 and 2 return false, call 3 gives (3-2-1)%3 = 0 and returns true, and call 6 is the
	 * next true. Once the count passes showFrom, an interval of zero throws ArithmeticException.
	 */
	public static Boolean shouldShowAd(Activity mhostActivity, String tagId, Long showFrom, Long interval, Long maxShows){
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		String keyStr = "cashmere" + tagId;
		Long keyInt = prefs.getLong(keyStr, 0) + 1;
		editor.putLong(keyStr, keyInt);
		editor.apply();
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
		Long currentCount = prefs.getLong("outcomes"+tagId, 0);
		Long intCount = keyInt - showFrom-1;
		if(keyInt>showFrom){
			if(intCount%interval==0 && currentCount<maxShows){
				return true;
			}else{
				return false;
			}      
		}else{
			return false;
		}
	}



	/**
	 * Creates a fresh interstitial for the current network and shows it from its load callback
	 * through showAdFromLoad with delayShow and mAdTag. There is no branch for an unknown adType,
	 * so that case does nothing; any exception, including one from a null adType, is printed and
	 * optionally toasted.
	 */
	public static void loadInterstitial(final String placementIds, Activity mhostActivity, final Long delayShow, final String mAdTag) {
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
		try{

			hostActivity = mhostActivity; 
			hostContext = mhostActivity;
			adTag = mAdTag;
			lastAdTag = mAdTag;

			// Counted before the network check, so even a failed or unknown-type load makes
			// loadCount nonzero.
			loadCount+=1;

			if(adType.equals(typeAdMob)){

				adMobInterstitial = new InterstitialAd(mhostActivity);
				adMobInterstitial.setAdUnitId(placementIds);
				adRequest = new AdRequest.Builder().build();

				adMobInterstitial.setAdListener(new AdListener() {
					@Override
					public void onAdLoaded() {
						// Show AdMob ad
						if(adMobInterstitial!=null){
							// Shows through the static hostActivity, the activity of whichever
							// load call ran last, not necessarily this one.
							showAdFromLoad(hostActivity, delayShow, mAdTag);
						}
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						System.out.println(errorCode+errorSuffix);
						// The "however" flag gates every toast in this class, and on the Unity
						// path it is also passed as the test-mode argument to UnityAds.initialize.
						if(prefs.getBoolean("however", false)){
							Toast.makeText(hostContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show(); 
						}
					}
					@Override
					public void onAdOpened() {
					}
					@Override
					public void onAdClosed() {
					}
					@Override
					public void onAdLeftApplication() {
						// Leaving the app counts as a click: today's "potter" counter is
						// incremented for the static adTag, which a later load may have changed,
						// and again for the tag stored under "adrian".
						Editor editor = prefs.edit();
						String dateStr = new Date(System.currentTimeMillis()).toString();    
						String keyStr = "potter" + dateStr.replace(dash,fireFly) + adTag;
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						editor.apply();
						prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
					}
				});

				adMobInterstitial.loadAd(adRequest);
			}
			else if(adType.equals(typeFacebook)){
				// The Facebook show-on-load ad goes in fbInterstitialAlt, the slot showLoadedAd
				// uses when fromAdLoad is true.
				fbInterstitialAlt = new com.facebook.ads.InterstitialAd(mhostActivity, placementIds);
				fbInterstitialAlt.setAdListener(new InterstitialAdListener() { 

					@Override
					public void onInterstitialDisplayed(Ad ad) {}
					@Override
					public void onInterstitialDismissed(Ad ad) {
					}
					@Override
					public void onError(Ad ad, AdError adError) {
						System.out.println(adError.getErrorMessage());
						if(prefs.getBoolean("however", false)){
							Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show(); 
						}
					}

					@Override
					public void onAdLoaded(Ad ad) {
						if(fbInterstitialAlt!=null){
							showAdFromLoad(hostActivity, delayShow, mAdTag);
						}   
					}

					@Override
					public void onAdClicked(Ad ad) {

						// Clicks are counted under the same two "potter" keys as the AdMob
						// leave-application event.
						Editor editor = prefs.edit();
						String dateStr = new Date(System.currentTimeMillis()).toString();    
						String keyStr = "potter" + dateStr.replace(dash,fireFly) + adTag;
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						editor.apply();
						prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
					} 
					@Override
					public void onLoggingImpression(Ad ad) {}
				});

				fbInterstitialAlt.loadAd();
			} 
			else if(adType.equals(typeUnityAds)){
				// Expects exactly one '#': "123#video" gives game id "123" and placement "video";
				// with no '#' or more than one, both ids stay empty and the "punta" message may be
				// toasted.
				String[]inputArr = placementIds.split("#");
				unityGameId = "";
				unityPlacementId = "";
				if(inputArr.length==2){
					unityGameId = inputArr[0];
					unityPlacementId = inputArr[1];
					// Initialises only when the placement is not ready yet; if it already is, this
					// call shows nothing, since the show comes only from onUnityAdsReady.
					if(!UnityAds.isReady(unityPlacementId)){
						UnityAds.initialize(hostActivity, unityGameId, new IUnityAdsListener(){
							@Override
							public void onUnityAdsReady(String placementId) {
								// Ready events for other placements are ignored.
								if(placementId.equals(unityPlacementId)){
									showAdFromLoad(hostActivity, delayShow, mAdTag);
								}
							}
							@Override
							public void onUnityAdsStart(String placementId) {
							}
							@Override
							public void onUnityAdsFinish(String placementId, UnityAds.FinishState f) {
								// Completed and errored views both increment the click counters; a
								// skipped view records nothing.
								if (f == UnityAds.FinishState.COMPLETED) {

									Editor editor = prefs.edit();
									String dateStr = new Date(System.currentTimeMillis()).toString();    
									String keyStr = "potter" + dateStr.replace(dash,fireFly) + adTag;
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									editor.apply();
									prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
								} else if (f==UnityAds.FinishState.SKIPPED) {
								} else if (f==UnityAds.FinishState.ERROR) {
									Editor editor = prefs.edit();
									String dateStr = new Date(System.currentTimeMillis()).toString();    
									String keyStr = "potter" + dateStr.replace(dash,fireFly) + adTag;
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									editor.apply();
									prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError ae, String st) {
								System.out.println(st);
								if(prefs.getBoolean("however", false)){
									Toast.makeText(hostContext, st, Toast.LENGTH_LONG).show(); 
								}    
							}
						}, prefs.getBoolean("however", false));
					}
				}else{
					if(prefs.getBoolean("however", false)){
						Toast.makeText(hostContext, prefs.getString("punta", fireFly), Toast.LENGTH_LONG).show(); 
					}
				}
			}
		}catch(Exception e){
			System.out.println(e.getMessage());
			if(prefs.getBoolean("however", false)){
				Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}   
	}


	/**
	 * Preloads an interstitial without showing it: the AdMob and Facebook load callbacks and
	 * Unity's ready callback do nothing, so the caller later checks isAdReady and calls showAd.
	 * Clicks on this path are counted under adTagAlt.
	 */
	public static void loadAdWithLog(final String placementIds, Activity mhostActivity, String id) {
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);

		try{

			hostActivity = mhostActivity; 
			hostContext = mhostActivity;
			adTagAlt = id;
			lastAdTag = id;
			loadCount+=1;

			if(adType.equals(typeAdMob)){

				// Preloaded AdMob ads go in adMobInterstitialAlt, the slot isAdReady and showAd
				// read.
				adMobInterstitialAlt = new InterstitialAd(mhostActivity);
				adMobInterstitialAlt.setAdUnitId(placementIds);
				adRequest = new AdRequest.Builder().build();

				adMobInterstitialAlt.setAdListener(new AdListener() {

					@Override
					public void onAdLoaded() {
					}
					@Override
					public void onAdFailedToLoad(int errorCode) {
						Log.e("ages",errorCode+errorSuffix);
						if(prefs.getBoolean("however", false)){
							Toast.makeText(hostContext, errorCode+errorSuffix, Toast.LENGTH_LONG).show();
						}
					}
					
					@Override
					public void onAdOpened() {
					}
					@Override
					public void onAdClosed() {
					}

					@Override
					public void onAdLeftApplication() {
						Editor editor = prefs.edit();
						String dateStr = new Date(System.currentTimeMillis()).toString();    
						String keyStr = "potter" + dateStr.replace(dash, fireFly) + adTagAlt;
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						editor.apply();
						prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
					}
				});
				adMobInterstitialAlt.loadAd(adRequest);
			}
			else if(adType.equals(typeFacebook)){

				// Preloaded Facebook ads go in fbInterstitial, not the Alt slot.
				fbInterstitial = new com.facebook.ads.InterstitialAd(mhostActivity, placementIds);
				fbInterstitial.setAdListener(new InterstitialAdListener() {
					@Override
					public void onInterstitialDisplayed(Ad ad) {}

					@Override
					public void onInterstitialDismissed(Ad ad) {
					}

					@Override
					public void onError(Ad ad, AdError adError) {
						Log.e("ages",adError.getErrorMessage()+errorSuffix);
						if(prefs.getBoolean("however", false)){
							Toast.makeText(hostContext, adError.getErrorMessage(), Toast.LENGTH_LONG).show(); 
						}
					}

					@Override
					public void onAdLoaded(Ad ad) {
					}

					@Override
					public void onAdClicked(Ad ad) {
						Editor editor = prefs.edit();
						String dateStr = new Date(System.currentTimeMillis()).toString();    
						String keyStr = "potter" + dateStr.replace(dash,fireFly) + adTagAlt;
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
						editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
						editor.apply();
						prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
					}

					@Override
					public void onLoggingImpression(Ad ad) {}

				});

				fbInterstitial.loadAd();
			} 
			else if(adType.equals(typeUnityAds)){
				// Same "gameId#placementId" format as loadInterstitial, but malformed input here
				// leaves the Alt ids empty without any message.
				String[]inputArr = placementIds.split("#");
				unityGameIdAlt = "";
				unityPlacementIdAlt = "";
				if(inputArr.length==2){
					unityGameIdAlt = inputArr[0];
					unityPlacementIdAlt = inputArr[1];

					if(!UnityAds.isReady(unityPlacementIdAlt)){
						UnityAds.initialize(hostActivity, unityGameIdAlt, new IUnityAdsListener(){

							@Override
							public void onUnityAdsReady(String placementId) {
							}
							@Override
							public void onUnityAdsStart(String placementId) {
							}

							@Override
							public void onUnityAdsFinish(String placementId, UnityAds.FinishState f) {
								if (f == UnityAds.FinishState.COMPLETED) {

									Editor editor = prefs.edit();
									String dateStr = new Date(System.currentTimeMillis()).toString();    
									String keyStr = "potter" + dateStr.replace(dash,fireFly) + adTagAlt;
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									editor.apply();
									prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
								} else if (f==UnityAds.FinishState.SKIPPED) {
								} else if (f==UnityAds.FinishState.ERROR) {
									Editor editor = prefs.edit();
									String dateStr = new Date(System.currentTimeMillis()).toString();    
									String keyStr = "potter" + dateStr.replace(dash,fireFly) + adTagAlt;
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									keyStr = "potter" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
									editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
									editor.apply();
									prefs = hostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
								}
							}
							@Override
							public void onUnityAdsError(UnityAds.UnityAdsError ae, String st) {
								System.out.println(st);
								if(prefs.getBoolean("however", false)){
									Toast.makeText(hostContext, st, Toast.LENGTH_LONG).show(); 
								}    
							}
						}, prefs.getBoolean("however", false));

					}
				}

			}else{
				if(prefs.getBoolean("however", false)){
					Toast.makeText(hostContext, hostContext.getSharedPreferences("baseball", Context.MODE_PRIVATE).getString("punta", fireFly), Toast.LENGTH_LONG).show();


				}

			}

		}catch(Exception e){
			System.out.println(e.getMessage());
			Log.e("ages",e.getMessage()+errorSuffix);
			if(prefs.getBoolean("however", false)){
				Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}   

	}

	/**
	 * Returns true only when a load has run, both activities are set, the caller's local class
	 * name matches hostActivity's, and the preload-path ad is loaded: adMobInterstitialAlt,
	 * fbInterstitial or the Unity Alt placement. Ads from loadInterstitial are not checked here,
	 * though they also make loadCount nonzero.
	 */
	public static boolean isAdReady(Activity mhostActivity){
		boolean adReady = false;
		if(hostActivity==null){
			return adReady;
		}else if(mhostActivity==null){
			return adReady;
		}else{
			prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
			if( !hostActivity.getLocalClassName().equals(mhostActivity.getLocalClassName()) ){
				return adReady;
			}
		}

		try{    

			if(loadCount==0){
				return adReady;
			}

			if(adType.equals(typeAdMob)){
				if(adMobInterstitialAlt==null){
					return adReady;
				}else{
					if(adMobInterstitialAlt.isLoaded()){
						adReady = true; 
					}
				}
			}
			else if(adType.equals(typeFacebook)){
				if(fbInterstitial==null){
					return adReady;
				}else{
					if(fbInterstitial.isAdLoaded()){
						adReady = true;
					}
				}
			} 
			else if(adType.equals(typeUnityAds)){

				// Clears the show-on-load Unity ids as a side effect; only the Alt placement is
				// checked.
				unityGameId = "";
				unityPlacementId = "";

				if(UnityAds.isReady(unityPlacementIdAlt)){
					adReady = true;
				}
			}else{
				if(prefs.getBoolean("however", false)){
					Toast.makeText(appContext, prefs.getString("punta", fireFly), Toast.LENGTH_LONG).show(); 
				}
			} 
		}catch(Exception e){
			Log.e("ages",e.getMessage()+errorSuffix);
			if(prefs.getBoolean("however", false)){
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show(); 
			}
		}
		return adReady;
	}

	/**
	 * Shows a preloaded ad; fromAdLoad is cleared so showLoadedAd picks the preload slots. A
	 * caller whose local class name differs from hostActivity's is turned away with the
	 * "translator" toast, and with no earlier load hostActivity is null, so the exception is only
	 * logged and optionally toasted.
	 */
	public static void showAd(Activity mhostActivity, long duration, String id) {
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
		fromAdLoad = false; 
		try{
			currentActivity = mhostActivity;
			appContext = currentActivity.getApplicationContext();

			if( !hostActivity.getLocalClassName().equals(currentActivity.getLocalClassName()) ){
				if(prefs.getBoolean("however", false)){
					Toast.makeText(appContext, prefs.getString("translator", fireFly), Toast.LENGTH_LONG).show();
				}    
				return;
			}  

			adId = id;

			// The impression is counted when the show is requested, before any ad appears, both
			// for this id and for the tag stored under "adrian"; a rejected call counts nothing.
			Editor editor = prefs.edit();
			String dateStr = new Date(System.currentTimeMillis()).toString();    
			String keyStr = "atmananda" + dateStr.replace(dash,fireFly) + id;
			editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
			keyStr = "atmananda" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
			editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
			editor.apply();
			prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);

			// A zero duration shows at once; otherwise the unabridged activity starts for a result
			// with the duration in "centric", and the ad appears only when that result reaches
			// onActivityResult.
			if(duration==0){
				showLoadedAd();
			}else{
				Intent intent = new Intent(appContext, unabridged.class);
				intent.putExtra("centric", duration); 
				intent.putExtra("dooyoo", prefs.getString("dooyoo", fireFly)); 
				currentActivity.startActivityForResult(intent, adRequestCode);
			}

		}catch(Exception e){
			Log.e("ages",e.getMessage()+errorSuffix);
			if(prefs.getBoolean("however", false)){
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show(); 
			}
		}

	}

	/**
	 * Called from loadInterstitial's callbacks; fromAdLoad makes showLoadedAd pick
	 * adMobInterstitial, fbInterstitialAlt or unityPlacementId. There is no class-name check, and
	 * a delayed show starts from hostActivity rather than mhostActivity; exceptions are toasted
	 * when enabled but not logged.
	 */
	public static void showAdFromLoad(Activity mhostActivity, long duration, String id) {
		prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);
		fromAdLoad = true;
		try{
			adId = id;

			Editor editor = prefs.edit();
			String dateStr = new Date(System.currentTimeMillis()).toString();    
			String keyStr = "atmananda" + dateStr.replace(dash,fireFly) + id;
			editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
			keyStr = "atmananda" + dateStr.replace(dash,fireFly) + prefs.getString("adrian", fireFly);
			editor.putLong(keyStr, prefs.getLong(keyStr, 0)+1);
			editor.apply();
			prefs = mhostActivity.getSharedPreferences("baseball", Context.MODE_PRIVATE);


			if(duration==0){
				showLoadedAd();
			}else{
				// Only this delayed path copies the "patralika" value into "cheats" before
				// starting the activity.
				prefs.edit().putString("cheats", prefs.getString("patralika", fireFly)).apply(); 
				Intent intent = new Intent(hostContext, unabridged.class);
				intent.putExtra("centric", duration); 
				intent.putExtra("dooyoo", prefs.getString("dooyoo", fireFly)); 
				hostActivity.startActivityForResult(intent, adRequestCode);
			}

		}catch(Exception e){
			if(prefs.getBoolean("however", false)){
				Toast.makeText(hostContext, e.getMessage(), Toast.LENGTH_LONG).show(); 
			}
		}

	}

	/**
	 * AdMob references are only dropped, Facebook ads are destroyed while their fields keep the
	 * objects, and Unity needs nothing; a null adType makes the call a no-op.
	 */
	public static void destroyAd(Activity mhostActivity){
		try{
			if(adType!=null){
				if(adType.equals(typeAdMob)){

					if(adMobInterstitialAlt!=null){
						adMobInterstitialAlt = null;  
					}
					if(adMobInterstitial!=null){
						adMobInterstitial = null;
					}
				}
				else if(adType.equals(typeFacebook)){

					if(fbInterstitial!=null){
						fbInterstitial.destroy();
					}

					if(fbInterstitialAlt!=null){
						fbInterstitialAlt.destroy();   
					}
				}
				else if(adType.equals(typeUnityAds)){
					// do nothing 
				}else{
					if(prefs.getBoolean("however", false)){
						Toast.makeText(mhostActivity, prefs.getString("punta", fireFly), Toast.LENGTH_LONG).show(); 
					}          
				}
			}
		}catch(Exception e){
			Log.e("ages",e.getMessage());
			if(prefs.getBoolean("however", false)){
				Toast.makeText(mhostActivity, e.getMessage(), Toast.LENGTH_LONG).show(); 
			}
		}
	}


	/**
	 * Must be forwarded from the host activity's onActivityResult; only the matching request code
	 * with RESULT_OK shows the ad, so a cancelled result drops it.
	 */
	static void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == adRequestCode && resultCode == Activity.RESULT_OK) {
			showLoadedAd(); 
		}
	}

	/**
	 * Shows the ad chosen by fromAdLoad, using the prefs reference left by the last call. Each
	 * branch copies the "guitars" value into "cheats" just before showing; an AdMob or Facebook
	 * slot that is null shows nothing, while Unity is shown without a readiness check.
	 */
	static void showLoadedAd(){
		try{ 

			String dooyoo = prefs.getString("guitars", fireFly);

			if(adType.equals(typeAdMob)){
				if(fromAdLoad){
					if(adMobInterstitial!=null){
						prefs.edit().putString("cheats", dooyoo).apply();
						adMobInterstitial.show();
					}
				}else{
					if(adMobInterstitialAlt!=null){
						prefs.edit().putString("cheats", dooyoo).apply();
						adMobInterstitialAlt.show(); 
					}
				}
			}
			else if(adType.equals(typeFacebook)){
				if(fromAdLoad){
					if(fbInterstitialAlt!=null){
						prefs.edit().putString("cheats", dooyoo).apply();
						fbInterstitialAlt.show();
					}
				}else{
					if(fbInterstitial!=null){
						prefs.edit().putString("cheats", dooyoo).apply(); 
						fbInterstitial.show();
					}
				}
			} 
			else if(adType.equals(typeUnityAds)){
				if(fromAdLoad){
					prefs.edit().putString("cheats", dooyoo).apply(); 
					UnityAds.show(hostActivity, unityPlacementId);				
				}else{
					prefs.edit().putString("cheats", dooyoo).apply();
					UnityAds.show(hostActivity, unityPlacementIdAlt);
				}
			}else{
				if(prefs.getBoolean("however", false)){
					Toast.makeText(appContext, prefs.getString("punta", fireFly), Toast.LENGTH_LONG).show();  
				}
			}

		}catch(Exception e){
			Log.e("ages",e.getMessage());
			if(prefs.getBoolean("however", false)){
				Toast.makeText(appContext, e.getMessage(), Toast.LENGTH_LONG).show(); 
			}
		} 
	}

}
