/*
 * Hosts the game's MatrixHolder GL view, ads, sounds, saved scores and three dialogs. onCreate
 * reads the sound preference and starts a consent request. Its success callback and its failure
 * callback both post onConsentInfoUpdated, which sets adsDisabled and queues initAds. initAds
 * attaches the GL view, loads scores and starts banner and interstitial loading when ads are on.
 * Only then does it pass this activity to glView.setInterface, so the listener is set after scores
 * are loaded. Most listener callbacks post Runnables to mainHandler instead of acting directly.
 * onResume builds the sound pools, and onPause releases them and dismisses any open dialog.
 */
package com.cyrerel.seven;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class MainActivity extends Activity implements MatrixHolder.ActivityListener {

    /**
     * Static, so the pools are shared across activity instances. Each one is rebuilt by loadSounds
     * and released by releaseSounds.
     */
    static SoundPool pool1;
    /**
     * Holds what SoundPool.load returned in loadSounds; sound2StreamId and sound3StreamId are
     * filled the same way.
     */
    static int sound1StreamId;
    public static SoundPool pool2;
    public static int sound2StreamId;
    public static SoundPool pool3;
    public static int sound3StreamId;
    public static int spareIntA;
    public static int spareIntD;
    static int spareIntX;
    /**
     * Set to false in onCreate and to true once initAds has attached the GL view.
     */
    static boolean viewAttached;
    /**
     * Counts showInterstitialIfDue calls plus skipped shows. Shows happen only at counts 1 and 5.
     * onCreate resets it because static fields keep their values across activity instances in one
     * process.
     */
    public static int interstitialShowCount;
    private MatrixHolder glView;
    /**
     * Written only by showInterstitialIfDue. When true, the end of that call gives the game view
     * onInterstitialDone and a redraw.
     */
    boolean needsRefresh;
    /**
     * Stays false until onConsentInfoUpdated runs. Every ad call in this class checks it first.
     */
    boolean adsDisabled;
    RelativeLayout adContainer;
    /**
     * Obtained in onCreate and read by onConsentInfoUpdated.
     */
    j1.c_2 consentInfo;
    /**
     * Non-null only between onAdLoaded and the ad's dismissal or its failure to show or load.
     * While it is null, showInterstitialIfDue falls back to a refresh.
     */
    private InterstitialAd interstitial;
    private AdView bannerView;
    /**
     * Each dialog and its builder are non-null only while that dialog is open. The button
     * handlers, the cancel handlers and onPause set them back to null.
     */
    AlertDialog quitDialog;
    AlertDialog.Builder quitDialogBuilder;
    AlertDialog infoDialog;
    AlertDialog.Builder infoDialogBuilder;
    AlertDialog resetDialog;
    AlertDialog.Builder resetDialogBuilder;
    /**
     * A preferences file named prefSound that holds only the sound flag. It is separate from the
     * activity-private file behind scorePrefs.
     */
    SharedPreferences soundPrefs;
    /**
     * Each Runnable is built once, so every post hands mainHandler the same instance.
     */
    private final Runnable consentUpdateTask = this::onConsentInfoUpdated;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable interstitialTask = this::showInterstitialIfDue;
    private final Runnable infoDialogTask = this::onInfoDialogRequested;
    private final Runnable privacyTask = this::openPrivacyPolicy;
    private final Runnable developerTask = this::openDeveloperPage;
    SharedPreferences scorePrefs;
    
    /**
     * Shows the info message with a single OK button. OK also redraws the GL view, while cancel
     * only clears the references.
     */
    private void showInfoDialog() {
        final AlertDialog.OnCancelListener onCancelListener;
        final DialogInterface.OnClickListener onClickListener;
        MainActivity self = this;
        infoDialogBuilder = new AlertDialog.Builder(this);

        infoDialogBuilder.setMessage(StringIds.infoMessageId);
        onClickListener = (dialog, which) -> self.onInfoPositive(dialog, which);
        infoDialogBuilder.setPositiveButton(StringIds.okButtonId, onClickListener);

        onCancelListener = dialog -> self.onInfoCancel(dialog);
        infoDialogBuilder.setOnCancelListener(onCancelListener);

        // Skipped while the activity is finishing, which leaves infoDialog null.
        if (!isFinishing()) {
            infoDialog = infoDialogBuilder.show();
        }
    }

    /**
     * Returns an anchored adaptive banner size for the container width in dp. It divides the pixel
     * width by the display density, which is held in widthPixels.
     */
    private AdSize computeAdSize() {
        AdSize adSize;
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.density;
        float adWidthPixels = this.adContainer.getWidth();

        // If the container hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Example: a 1080 px width at density 2.75 gives 392.7, which the cast truncates to 392
        // dp.
        int adWidth = (int) (adWidthPixels / widthPixels);
        adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        return adSize;
    }

    private void onInfoPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
        infoDialogBuilder = null;
        infoDialog = null;
        redrawGl();
    }

    private void onInfoCancel(DialogInterface dialog) {
        dialog.dismiss();
        infoDialogBuilder = null;
        infoDialog = null;
    }

    /**
     * Stops pool2 with sound2StreamId before finishing. The pools themselves are released by
     * releaseSounds in onPause.
     */
    private void onQuitPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
        SoundPool pool = pool2;
        if (pool != null) {
            pool.stop(sound2StreamId);
        }
        quitDialogBuilder = null;
        quitDialog = null;
        this.finish();
    }

    private void onQuitNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
        quitDialogBuilder = null;
        quitDialog = null;
    }

    private void onQuitCancel(DialogInterface dialog) {
        dialog.dismiss();
        quitDialogBuilder = null;
        quitDialog = null;
    }

    /**
     * Zeroes and saves every score, then requests a frame so the view can draw the cleared totals.
     */
    private void onResetPositive(DialogInterface dialog, int which) {
        dialog.dismiss();
        resetDialogBuilder = null;
        resetDialog = null;
        resetScores();
        glView.requestRender();
    }

    private void onResetNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
        resetDialogBuilder = null;
        resetDialog = null;
    }

    private void onResetCancel(DialogInterface dialog) {
        dialog.dismiss();
        resetDialogBuilder = null;
        resetDialog = null;
    }

    /**
     * Adds an AdView at the bottom of adContainer, sizes it from the container and loads one ad.
     * Does nothing when ads are disabled.
     */
    private void loadBannerAd() {
        if (!adsDisabled) {
            this.bannerView = new AdView(this);
            this.bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // -1 equals RelativeLayout.TRUE, which turns the rule on.
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
            this.adContainer.addView(bannerView, params);
            // Runs after addView. initAds posts this method to the container, so the width may
            // already be laid out; if it is not, computeAdSize falls back to the screen width.
            AdSize adSize = computeAdSize();
            bannerView.setAdSize(adSize);
            AdRequest adRequest = new AdRequest.Builder().build();

            bannerView.loadAd(adRequest);
        }
    }

    private synchronized void redrawGl() {
        glView.requestRender();
    }

    /**
     * Called from onBackPressed. Confirming stops sound2 and finishes the activity, while the
     * negative button or cancel only clears the references.
     */
    public void showQuitDialog() {
        final DialogInterface.OnClickListener onClickListener;
        final AlertDialog.OnCancelListener onCancelListener;
        final DialogInterface.OnClickListener onClickListener2;
        MainActivity self = this;
        quitDialogBuilder = new AlertDialog.Builder(this);
        quitDialogBuilder.setTitle(StringIds.quitTitleId);
        onClickListener2 = (dialog, which) -> self.onQuitPositive(dialog, which);
        quitDialogBuilder.setPositiveButton(StringIds.confirmButtonId, onClickListener2);
        onClickListener = (dialog, which) -> self.onQuitNegative(dialog, which);
        quitDialogBuilder.setNegativeButton(StringIds.cancelButtonId, onClickListener);
        onCancelListener = dialog -> self.onQuitCancel(dialog);
        quitDialogBuilder.setOnCancelListener(onCancelListener);
        if (!isFinishing()) {
            quitDialog = quitDialogBuilder.show();
        }
    }

    /**
     * Reached directly from onResetRequested, not through mainHandler. Confirming calls
     * resetScores and requests a redraw.
     */
    public void showResetDialog() {
        final DialogInterface.OnClickListener onClickListener;
        final AlertDialog.OnCancelListener onCancelListener;
        final DialogInterface.OnClickListener onClickListener2;
        MainActivity self = this;
        resetDialogBuilder = new AlertDialog.Builder(this);
        resetDialogBuilder.setTitle(StringIds.resetTitleId);
        onClickListener2 = (dialog, which) -> self.onResetPositive(dialog, which);
        resetDialogBuilder.setPositiveButton(StringIds.confirmButtonId, onClickListener2);
        onClickListener = (dialog, which) -> self.onResetNegative(dialog, which);
        resetDialogBuilder.setNegativeButton(StringIds.cancelButtonId, onClickListener);
        onCancelListener = dialog -> self.onResetCancel(dialog);
        resetDialogBuilder.setOnCancelListener(onCancelListener);
        if (!isFinishing()) {
            resetDialog = resetDialogBuilder.show();
        }
    }

    /**
     * Loads one interstitial when ads are on and stores it in interstitial. On dismissal it
     * reloads only while interstitialShowCount is below 5, then calls showInterstitialIfDue again;
     * that call's increment lands on a non-show count and refreshes the game. A load failure only
     * clears the field, with no retry, so later due shows fall back to a refresh.
     */
    public void loadInterstitialAd() {
        if (!adsDisabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd loadedInterstitial) {
                    interstitial = loadedInterstitial;
                    loadedInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // A failed show clears the ad and calls showInterstitialIfDue again.
                            // That call moves the count off 1 or 5, so it takes the refresh path.
                            interstitial = null;
                            showInterstitialIfDue();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            interstitial = null;
                            // The dismissal after the show at count 1 reloads. After the show at
                            // count 5, the count is 5 and nothing further is loaded.
                            if (MainActivity.interstitialShowCount < 5) {
                                loadInterstitialAd();
                            }
                            showInterstitialIfDue();
                        }

                    });
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    interstitial = null;
                }
            });
        }
    }

    /**
     * Reads the 25 counters from the activity-private preferences into ClockSettings, keeping the
     * current ClockSettings value for any missing key. scorePrefs is assigned only here, so
     * saveScores and resetScores depend on this having run; initAds calls it.
     */
    public void loadScores() {
        scorePrefs = this.getPreferences(0);
        ClockSettings.matchCount = scorePrefs.getInt("prefMatchCount", ClockSettings.matchCount);
        ClockSettings.mainScore = scorePrefs.getInt("prefUserScore", ClockSettings.mainScore);
        ClockSettings.pileOneScore = scorePrefs.getInt("prefCom1Score", ClockSettings.pileOneScore);
        ClockSettings.pileTwoScore = scorePrefs.getInt("prefCom2Score", ClockSettings.pileTwoScore);
        ClockSettings.pileThreeScore = scorePrefs.getInt("prefCom3Score", ClockSettings.pileThreeScore);
        ClockSettings.userFirst = scorePrefs.getInt("prefUser_1st", ClockSettings.userFirst);
        ClockSettings.userSecond = scorePrefs.getInt("prefUser_2nd", ClockSettings.userSecond);
        ClockSettings.userThird = scorePrefs.getInt("prefUser_3rd", ClockSettings.userThird);
        ClockSettings.userFourth = scorePrefs.getInt("prefUser_4th", ClockSettings.userFourth);
        ClockSettings.userLose = scorePrefs.getInt("prefUser_Lose", ClockSettings.userLose);
        ClockSettings.com1First = scorePrefs.getInt("prefCom1_1st", ClockSettings.com1First);
        ClockSettings.com1Second = scorePrefs.getInt("prefCom1_2nd", ClockSettings.com1Second);
        ClockSettings.com1Third = scorePrefs.getInt("prefCom1_3rd", ClockSettings.com1Third);
        ClockSettings.com1Fourth = scorePrefs.getInt("prefCom1_4th", ClockSettings.com1Fourth);
        ClockSettings.com1Lose = scorePrefs.getInt("prefCom1_Lose", ClockSettings.com1Lose);
        ClockSettings.com2First = scorePrefs.getInt("prefCom2_1st", ClockSettings.com2First);
        ClockSettings.com2Second = scorePrefs.getInt("prefCom2_2nd", ClockSettings.com2Second);
        ClockSettings.com2Third = scorePrefs.getInt("prefCom2_3rd", ClockSettings.com2Third);
        ClockSettings.com2Fourth = scorePrefs.getInt("prefCom2_4th", ClockSettings.com2Fourth);
        ClockSettings.com2Lose = scorePrefs.getInt("prefCom2_Lose", ClockSettings.com2Lose);
        ClockSettings.com3First = scorePrefs.getInt("prefCom3_1st", ClockSettings.com3First);
        ClockSettings.com3Second = scorePrefs.getInt("prefCom3_2nd", ClockSettings.com3Second);
        ClockSettings.com3Third = scorePrefs.getInt("prefCom3_3rd", ClockSettings.com3Third);
        ClockSettings.com3Fourth = scorePrefs.getInt("prefCom3_4th", ClockSettings.com3Fourth);
        ClockSettings.com3Lose = scorePrefs.getInt("prefCom3_Lose", ClockSettings.com3Lose);
    }

    /**
     * Builds three single-stream pools and loads one sound resource into each. Below API 21 it
     * uses the SoundPool constructor, since SoundPool.Builder isn't available there. It is called
     * from onResume after onPause has released the old pools, so every resume gets new pools.
     */
    public void loadSounds() {
        pool1 = Build.VERSION.SDK_INT < 21 ?
                new SoundPool(1, AudioManager.STREAM_MUSIC, 0)
                :
                new SoundPool.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build())
                        .setMaxStreams(1)
                        .build();

        pool2 = Build.VERSION.SDK_INT < 21 ?
                new SoundPool(1, AudioManager.STREAM_MUSIC, 0)
                :
                new SoundPool.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build())
                        .setMaxStreams(1)
                        .build();

        pool3 = Build.VERSION.SDK_INT < 21 ?
                new SoundPool(1, AudioManager.STREAM_MUSIC, 0)
                :
                new SoundPool.Builder()
                        .setAudioAttributes(new AudioAttributes.Builder()
                                .setUsage(AudioAttributes.USAGE_GAME)
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .build())
                        .setMaxStreams(1)
                        .build();

        sound1StreamId = pool1.load(this, SoundIds.sound1ResId, 1);
        sound2StreamId = pool2.load(this, SoundIds.sound2ResId, 1);
        sound3StreamId = pool3.load(this, SoundIds.sound3ResId, 1);
    }

    /**
     * Releases all three pools when present. The static fields keep referring to the released
     * pools until the next loadSounds.
     */
    public void releaseSounds() {
        SoundPool pool = pool2;

        if (pool != null) {
            pool.release();
        }

        if (pool1 != null) {
            pool1.release();
        }

        if (pool3 != null) {
            pool3.release();
        }
    }

    /**
     * Writes the same 25 keys that loadScores reads. apply updates the in-memory preferences at
     * once and writes to disk in the background.
     */
    @Override
    public void saveScores() {
        SharedPreferences.Editor editor = scorePrefs.edit();
        editor.putInt("prefUserScore", ClockSettings.mainScore);
        editor.putInt("prefCom1Score", ClockSettings.pileOneScore);
        editor.putInt("prefCom2Score", ClockSettings.pileTwoScore);
        editor.putInt("prefCom3Score", ClockSettings.pileThreeScore);
        editor.putInt("prefUser_1st", ClockSettings.userFirst);
        editor.putInt("prefUser_2nd", ClockSettings.userSecond);
        editor.putInt("prefUser_3rd", ClockSettings.userThird);
        editor.putInt("prefUser_4th", ClockSettings.userFourth);
        editor.putInt("prefUser_Lose", ClockSettings.userLose);
        editor.putInt("prefCom1_1st", ClockSettings.com1First);
        editor.putInt("prefCom1_2nd", ClockSettings.com1Second);
        editor.putInt("prefCom1_3rd", ClockSettings.com1Third);
        editor.putInt("prefCom1_4th", ClockSettings.com1Fourth);
        editor.putInt("prefCom1_Lose", ClockSettings.com1Lose);
        editor.putInt("prefCom2_1st", ClockSettings.com2First);
        editor.putInt("prefCom2_2nd", ClockSettings.com2Second);
        editor.putInt("prefCom2_3rd", ClockSettings.com2Third);
        editor.putInt("prefCom2_4th", ClockSettings.com2Fourth);
        editor.putInt("prefCom2_Lose", ClockSettings.com2Lose);
        editor.putInt("prefCom3_1st", ClockSettings.com3First);
        editor.putInt("prefCom3_2nd", ClockSettings.com3Second);
        editor.putInt("prefCom3_3rd", ClockSettings.com3Third);
        editor.putInt("prefCom3_4th", ClockSettings.com3Fourth);
        editor.putInt("prefCom3_Lose", ClockSettings.com3Lose);
        editor.putInt("prefMatchCount", ClockSettings.matchCount);
        editor.apply();
    }

    /**
     * Zeroes every score and placing counter, then persists the zeros through saveScores.
     */
    public void resetScores() {
        ClockSettings.matchCount = 0;
        ClockSettings.mainScore = 0;
        ClockSettings.pileOneScore = 0;
        ClockSettings.pileTwoScore = 0;
        ClockSettings.pileThreeScore = 0;
        ClockSettings.userFirst = 0;
        ClockSettings.userSecond = 0;
        ClockSettings.userThird = 0;
        ClockSettings.userFourth = 0;
        ClockSettings.userLose = 0;
        ClockSettings.com1First = 0;
        ClockSettings.com1Second = 0;
        ClockSettings.com1Third = 0;
        ClockSettings.com1Fourth = 0;
        ClockSettings.com1Lose = 0;
        ClockSettings.com2First = 0;
        ClockSettings.com2Second = 0;
        ClockSettings.com2Third = 0;
        ClockSettings.com2Fourth = 0;
        ClockSettings.com2Lose = 0;
        ClockSettings.com3First = 0;
        ClockSettings.com3Second = 0;
        ClockSettings.com3Third = 0;
        ClockSettings.com3Fourth = 0;
        ClockSettings.com3Lose = 0;
        saveScores();
    }

    /**
     * Stores ClockSettings.soundOn under the key that onCreate reads back.
     */
    @Override
    public void saveSoundPref() {
        SharedPreferences.Editor editor = soundPrefs.edit();
        editor.putBoolean("prefSound", ClockSettings.soundOn);
        editor.apply();
    }

    // Callbacks.
    @Override
    public void postShowInfoDialog() {
        // Posted, so the dialog is built on the main looper whatever thread calls this method.
        Runnable task = infoDialogTask;
        this.mainHandler.post(task);
    }

    @Override
    public void postShowInterstitial() {
        // Same posting pattern. showInterstitialIfDue then chooses between showing an ad and
        // refreshing the game.
        Runnable task = interstitialTask;
        this.mainHandler.post(task);
    }

    @Override
    public void onResetRequested() {
        showResetDialog();
    }

    @Override
    public void postOpenDeveloperPage() {
        // Posted like the other listener calls, so startActivity runs on the main thread.
        Runnable developerPageTask = this.developerTask;
        this.mainHandler.post(developerPageTask);
    }

    @Override
    public void postOpenPrivacyPolicy() {
        Runnable task = this.privacyTask;
        this.mainHandler.post(task);
    }

    // Task.
    public void onConsentInfoUpdated() {
        // Ads stay enabled only for consent status 1; statuses 0, 2 and 3 disable them.
        if (this.consentInfo.b() == 1) {
            // A status outside 0 to 3 changes nothing, leaving adsDisabled false unless it was set
            // earlier.
            this.adsDisabled = false;
        } else if (this.consentInfo.b() == 2 || this.consentInfo.b() == 0 || this.consentInfo.b() == 3) {
            this.adsDisabled = true;
        }
        // Both outcomes queue initAds on the container, so setup runs on the main thread after
        // this task returns.
        adContainer.post(this::initAds);
    }

    public void onInfoDialogRequested() {
        showInfoDialog();
    }

    /**
     * Attaches and sizes the GL view and loads scores. When ads are on, it starts the ads SDK with
     * an empty completion listener, queues the banner and loads the interstitial. It then routes
     * the volume keys to the music stream and sets this activity as glView's listener last.
     */
    public void initAds() {
        viewAttached = true;

        // Removing the view first keeps addView from throwing if the view already has a parent, as
        // on a repeated call.
        adContainer.removeView(this.glView);
        this.adContainer.addView(this.glView);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.glView.setLayoutParams(params);
        loadScores();
        if (!adsDisabled) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            });
        }
        if (!adsDisabled) {
            // Posted rather than called, so the banner is built and sized in a later main-queue
            // message.
            adContainer.post(this::loadBannerAd);
            loadInterstitialAd();
        }
        super.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        glView.setInterface(this);

    }

    public void openDeveloperPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        startActivity(intent);
    }

    /**
     * Increments interstitialShowCount and shows the loaded interstitial only when ads are on and
     * the count is 1 or 5; otherwise it flags a refresh. A shown ad skips the refresh here, and
     * the dismissal callback calls this method again to refresh. Example with ads on: call 1
     * shows, the dismissal makes 2 and refreshes, later calls give 3 and 4, then 5 shows and its
     * dismissal makes 6.
     */
    public void showInterstitialIfDue() {
        needsRefresh = false;
        boolean omitRefresh = !adsDisabled;
            interstitialShowCount++;
            if (omitRefresh && interstitialShowCount == 1) {
                if (interstitial == null) {
                    // With no ad ready, the extra increment takes the place of the call a
                    // dismissal would have made. A skipped show at 1 therefore still reaches 5
                    // three calls later.
                    needsRefresh = true;
                    interstitialShowCount++;
                } else {
                    interstitial.show(this);

                }
            } else if (omitRefresh && interstitialShowCount == 5) {
                if (interstitial == null) {
                    needsRefresh = true;
                    interstitialShowCount++;
                } else {
                    interstitial.show(this);
                }
            } else {
                // Ads off, or any count other than 1 and 5: refresh at once, though the count
                // still grew.
                needsRefresh = true;
            }

        // Hands control back to glView through onInterstitialDone and requests a frame.
        if (needsRefresh) {
            glView.onInterstitialDone();
            redrawGl();
        }
    }

    public void openPrivacyPolicy() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://developer.example/privacypolicy.html"));
        startActivity(intent);
    }

    /**
     * Back opens the quit confirmation instead of finishing right away.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * Reads the sound flag before ClockSettings.initialize and before super.onCreate. It builds
     * the GL view without attaching it, then starts the consent request whose callbacks lead to
     * initAds.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        soundPrefs = this.getSharedPreferences("prefSound", 0);
        ClockSettings.soundOn = soundPrefs.getBoolean("prefSound", ClockSettings.soundOn);
        ClockSettings.initialize();
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityLayoutId);
        adContainer = findViewById(AdContainerIds.adContainerId);
        glView = new MatrixHolder(this);
        // Reset here because static counters keep their values across activity instances in the
        // same process.
        MainActivity.interstitialShowCount = 0;
        MainActivity.viewAttached = false;
        j1.d_2 params = new j1.d_2.a_2()
                .b(false)
                .a();

        consentInfo = j1.f_2.a(this);
        consentInfo.a(this, params,
                new j1.c_2.b_2() {
                    @Override
                    public void a() {
                        // Success and failure post the same task, so ad setup and score loading
                        // run either way.
                        mainHandler.post(consentUpdateTask);
                    }
                },
                new j1.c_2.a_2() {
                    @Override
                    public void a(j1.e_2 error) {
                        mainHandler.post(consentUpdateTask);
                    }
                });

    }

    /**
     * Destroys the banner when ads are on, then drops the GL view reference.
     */
    @Override
    public void onDestroy() {
        if (!adsDisabled) {
            BaseAdView adView = bannerView;
            if (adView != null) {
                adView.destroy();
            }
        }
        glView = null;
        super.onDestroy();
    }

    /**
     * Pauses rendering and the banner, releases the sound pools and dismisses any open dialog so
     * none stays attached to a paused activity. Every dialog and builder reference is cleared as
     * well.
     */
    @Override
    public void onPause() {
        glView.onPause();
        if (!adsDisabled) {
            BaseAdView adView = bannerView;
            if (adView != null) {
                adView.pause();
            }
        }
        releaseSounds();
        if (quitDialogBuilder != null) {
            this.quitDialogBuilder = null;
        }
        Dialog dialog = this.quitDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.quitDialog = null;
        }
        if (infoDialogBuilder != null) {
            this.infoDialogBuilder = null;
        }
        Dialog dialog4 = this.infoDialog;
        if (dialog4 != null) {
            dialog4.dismiss();
            this.infoDialog = null;
        }
        if (resetDialogBuilder != null) {
            this.resetDialogBuilder = null;
        }
        Dialog dialog2 = this.resetDialog;
        if (dialog2 != null) {
            dialog2.dismiss();
            this.resetDialog = null;
        }
        super.onPause();
    }

    /**
     * super.onResume runs first, and the sound pools released in onPause are rebuilt here.
     */
    @Override
    public void onResume() {
        super.onResume();
        glView.onResume();
        if (!adsDisabled) {
            BaseAdView adView = bannerView;
            if (adView != null) {
                adView.resume();
            }
        }
        loadSounds();
    }
}
