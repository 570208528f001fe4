/*
 * Hosts the game's OpenGL ES 2.0 surface and acts as its own renderer, drawing frames only on
 * request. GameState.screen picks which of four scene objects runs each frame and which one touch
 * input reaches: 0 menuScene, 1 resultScene, 2 pauseScene, 3 gameScene. Touches arrive on the UI
 * thread, are mapped into the same world coordinates the projection uses, and pass through press,
 * move and release handlers that set and fire button highlights. Drawing runs on the GL thread,
 * and both sides hold this view's lock. Scene callbacks come back here to play sounds, request
 * frames, or reach the activity through the ActivityListener set by setInterface.
 */
package com.cyrerel.seven;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MatrixHolder extends GLSurfaceView implements GLSurfaceView.Renderer, ButtonPanel.ActionCallback, FlipClock.Callback, MenuPanel.MenuCallback, Solitaire.GameListener {

    /**
     * Rebuilt on every onSurfaceChanged and multiplied into viewProjection. Only the product is
     * exposed.
     */
    private static final float[] projectionMatrix = new float[16];
    private static final float[] viewMatrix = new float[16];
    /**
     * Projection times view, recomputed in onSurfaceChanged. Static and package-visible, so it is
     * reachable without a reference to this view. It holds zeros until the first onSurfaceChanged.
     */
    static final float[] viewProjection = new float[16];
    /**
     * False only until the first onSurfaceCreated. After that a new surface means a lost context,
     * and onSurfaceCreated releases and rebuilds instead of building fresh.
     */
    boolean glInitialized = false;
    /**
     * Pixels per layout unit of the 9 by 16 viewport, set in onSurfaceChanged and used by
     * onTouchEvent to undo that mapping. It stays 0 until the first surface change.
     */
    public int scale = 0;
    public int surfaceWidth = 0;
    public int surfaceHeight = 0;
    /**
     * Last touch position in world units, written by every onTouchEvent before dispatch and read
     * by isTouchInside, isTouchActive and the column hit tests. Being static, one value is shared
     * by every instance.
     */
    public static float touchX, touchY;
    ButtonPanel menuScene;
    FlipClock pauseScene;
    MenuPanel resultScene;
    Solitaire gameScene;
    ActivityListener listener;
    Context context;
    /**
     * Set by the column scans in handlePress and handleMove when the touch lands on a column.
     * handleMove uses it to decide whether the selection survives.
     */
    boolean hitFound = false;
    int touchIndex = 0;
    /**
     * When pendingFrameReset is set, the next onDrawFrame stamps frameStartTime with its uptime,
     * clears pendingFrameReset and sets frameStarted. onInterstitialDone clears all three.
     */
    static boolean frameStarted;
    static long frameStartTime, lastTouchTime, touchTime;
    static boolean pendingFrameReset;
    /**
     * Cleared by onSurfaceCreated except on a rebuild while on screen 3, where that method returns
     * before reaching the clear.
     */
    static boolean menuTexturesLoaded;
    int sceneTimer, sceneTimerStep;
    /**
     * pressX and pressY copy the touch at the start of a column press. releaseX and releaseY copy
     * it when an armed slide is released onto its column.
     */
    float pressX, pressY, releaseX, releaseY;
    long lastPressTime = 0;
    long startTime = System.currentTimeMillis();
    long lastUpdateTime = 0;
    /**
     * Zero means no start time is held. onDrawFrame alternates: one frame stores the uptime here,
     * and the next measures against it and sets it back to zero.
     */
    long lastFrameUptime = 0;
    long frameTimeMs;
    /**
     * Last measured frame delta in milliseconds, capped at 33. It is 0 until the second frame and
     * keeps its value on the frames that only store a start time.
     */
    long frameDeltaMs = 0;
    boolean wasPressedFrame = false;
    boolean wasReleasedFrame = false;

    /**
     * Static so scenes and handlers can play it without a reference to this view. Nothing plays
     * when GameState.soundOn is false, and the call's return value is kept in
     * MainActivity.spareIntA.
     */
    public static void playTapSound() {
        if (GameState.soundOn) {
            MainActivity.spareIntA = MainActivity.pool2.play(MainActivity.sound2StreamId, 1, 1, 0, 0, 1);
        }
    }

    /**
     * Same gate on GameState.soundOn as the other sounds, but both volume arguments are 0.6
     * instead of 1. It is an instance method, reached through playCardSound.
     */
    public void playHitSound() {
        if (GameState.soundOn) {
            MainActivity.spareIntX = MainActivity.pool1.play(MainActivity.sound1StreamId, 0.6f, 0.6f, 0, 0, 1);
        }
    }

    /**
     * Static like playTapSound, and reached from onGameFinished when a scene reports the end of a
     * game.
     */
    public static void playSwipeSound() {
        if (GameState.soundOn) {
            MainActivity.spareIntD = MainActivity.pool3.play(MainActivity.sound3StreamId, 1, 1, 0, 0, 1);
        }
    }

    public MatrixHolder(Context countext) {
        super(countext);
        context = countext;
        // setEGLContextClientVersion must come before setRenderer, and setRenderMode only works
        // after setRenderer, so these calls keep this order. Preserving the context on pause is
        // only a request, and onSurfaceCreated handles the case where it was lost.
        setEGLContextClientVersion(2);
        setPreserveEGLContextOnPause(true);
        setRenderer(this);
        // In WHEN_DIRTY mode a frame is drawn only after requestRender. Every input path that
        // changes what is visible must request one, and scenes do so through onAction.
        setRenderMode(RENDERMODE_WHEN_DIRTY);
        // Each scene reports back to this view through its listener. Their layout comes later from
        // initResources, once a GL context exists, and resetState then starts on screen 0.
        menuScene = new ButtonPanel();
        menuScene.setListener(this);
        pauseScene = new FlipClock();
        pauseScene.setListener(this);
        resultScene = new MenuPanel();
        resultScene.setListener(this);
        gameScene = new Solitaire();
        gameScene.setListener(this);
        resetState();
    }

    /**
     * This is how the scenes ask for a frame. requestRender may be called from any thread, and
     * with WHEN_DIRTY rendering a call made during a scene's own drawing queues the next frame.
     */
    @Override
    public void onAction() {
        requestRender();
    }

    @Override
    public void onPass() {
        playTapSound();
    }

    /**
     * This callback and the other listener forwards below dereference listener. setInterface must
     * have run before any scene can reach them, or they throw NullPointerException.
     */
    @Override
    public void onExit() {
        listener.postOpenDeveloperPage();
    }

    @Override
    public void onOptions() {
        listener.postOpenPrivacyPolicy();
    }

    @Override
    public void onAbout() {
        listener.postShowInfoDialog();
    }

    @Override
    public void saveStats() {
        listener.saveScores();
    }

    @Override
    public void onGameFinished() {
        playSwipeSound();
    }

    @Override
    public void playCardSound() {
        playHitSound();
    }

    @Override
    public void onNextGame() {
        listener.postShowInterstitial();
    }

    /**
     * Deletes every texture and vertex buffer the scenes hold and needs the GL context current, as
     * it is in onSurfaceCreated, which calls this before initResources on a rebuild. Each
     * vertexBufferHandle is an int array whose one name sits at index 0, matching the count 1 and
     * offset 0 passed to glDeleteBuffers. Names that are 0 or no longer exist are silently ignored
     * by glDeleteBuffers and glDeleteTextures.
     */
    public void releaseGlResources() {
        // Deletes the first GameTextures.textureCount entries of textureIds, then two menu
        // textures. Both arrays must be at least that long, or the call throws.
        GLES20.glDeleteTextures(GameTextures.textureCount, GameState.textures.textureIds, 0);
        GLES20.glDeleteTextures(2, GameState.textures.menuTextureIds, 0);
        // Menu scene buttons come first, then the result scene's five buttons, then the pause
        // scene's sprites. The order does not matter to GL, but a sprite whose buffer is not named
        // here keeps it.
        GLES20.glDeleteBuffers(1, menuScene.playButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, menuScene.helpButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, menuScene.soundButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, menuScene.musicButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, menuScene.backButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, menuScene.quitButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, resultScene.titleButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, resultScene.newGameButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, resultScene.optionsButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, resultScene.aboutButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, resultScene.exitButton.vertexBufferHandle, 0);
        // The pause scene keeps seven sprites per counter, ones through millions: one counter for
        // the time, one for each of four rows and one for each of five columns. Each sprite owns
        // one buffer.
        GLES20.glDeleteBuffers(1, pauseScene.background.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.resetButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.nextButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.previousButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeTensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeTenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timeMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.overviewHeader.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowALabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.closeButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowAOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowATensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowAHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowAThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowATenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowAHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowAMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBTensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBTenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowBMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCTensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCTenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowCMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDTensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDTenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.rowDMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.stageTitle.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.stageHeader.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colALabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colELabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colAOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colATensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colAHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colAThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colATenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colAHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colAMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBTensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBTenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colBMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCTensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCTenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colCMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDTensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDTenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colDMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colEOnesSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colETensSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colEHundredsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colEThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colETenThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colEHundredThousandsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.colEMillionsSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.timePanel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.overviewPanel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, pauseScene.stagePanel.vertexBufferHandle, 0);
        // columnSprites.length is the count for the three piles too, so each pile's sprites array
        // must be at least that long or this loop throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < gameScene.columnSprites.length; i++) {
            GLES20.glDeleteBuffers(1, gameScene.columnSprites[i].vertexBufferHandle, 0);
            GLES20.glDeleteBuffers(1, gameScene.pileOne.sprites[i].vertexBufferHandle, 0);
            GLES20.glDeleteBuffers(1, gameScene.pileTwo.sprites[i].vertexBufferHandle, 0);
            GLES20.glDeleteBuffers(1, gameScene.pileThree.sprites[i].vertexBufferHandle, 0);
        }
        for (int i = 0; i < gameScene.cardSprites.length; i++) {
            GLES20.glDeleteBuffers(1, gameScene.cardSprites[i].vertexBufferHandle, 0);
        }
        // Each of the remaining game sprites owns one buffer, including the seven-digit main and
        // pile counters and their two-digit bonus counters.
        GLES20.glDeleteBuffers(1, gameScene.stockPile.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.header.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneHeader.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoHeader.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeHeader.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.deckSprite.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneBadge.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoBadge.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeBadge.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainBadge.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneRoundIcon.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoRoundIcon.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeRoundIcon.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainRoundIcon.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneRoundLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoRoundLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeRoundLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainRoundLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOnePlaceIcon.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoPlaceIcon.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreePlaceIcon.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainPlaceIcon.vertexBufferHandle, 0);
        // The background keeps its handle in vertexBufferHandle like every other sprite.
        GLES20.glDeleteBuffers(1, gameScene.background.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.yesButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.noButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.nextButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.exitButton.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.bonusFrame.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.bonusTitle.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainBonusLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneBonusLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoBonusLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeBonusLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainBonusOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainBonusTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.scoreFrame.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.scoreTitle.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainScoreLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneScoreLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoScoreLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeScoreLabel.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainHundreds.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainTenThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainHundredThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.mainMillions.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneBonusOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneBonusTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneHundreds.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneTenThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneHundredThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileOneMillions.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoBonusOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoBonusTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoHundreds.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoTenThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoHundredThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileTwoMillions.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeBonusOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeBonusTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeOnes.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeTens.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeHundreds.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeTenThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeHundredThousands.vertexBufferHandle, 0);
        GLES20.glDeleteBuffers(1, gameScene.pileThreeMillions.vertexBufferHandle, 0);
    }

    /**
     * Synchronized on this view, the same lock as onDrawFrame and the touch handlers, so the
     * switch to screen 0 cannot land in the middle of a frame or a gesture step.
     * GameState.sceneReady is cleared along with it.
     */
    public synchronized void resetState() {
        GameState.screen = 0;
        GameState.sceneReady = false;
    }

    /**
     * Runs on the GL thread under this view's lock, so touch handlers on the UI thread never
     * change scene flags while a scene draws. It computes a frame delta, applies a pending
     * frame-time reset, clears color and depth, and hands the delta to the scene chosen by
     * GameState.screen.
     */
    @Override
    public synchronized void onDrawFrame(GL10 glUnused) {
        // These per-frame flags start every frame cleared.
        wasPressedFrame = false;
        wasReleasedFrame = false;
        long now = SystemClock.uptimeMillis();
        frameTimeMs = now;
        // The delta is measured across every second frame and capped at 33 ms
        if (lastFrameUptime == 0) {
            lastFrameUptime = now;
        } else {
            // Example: frames at uptime 1000, 1016 and 1040 store 1000, then measure 16 and reset,
            // then store 1040 with frameDeltaMs still 16. After a stall from 1040 to 1300, the
            // next measure gives 260, which the cap turns into 33, so no scene steps more than 33
            // ms at once.
            frameDeltaMs = now - lastFrameUptime;
            if (frameDeltaMs > 33) {
                frameDeltaMs = 33;
            }
            lastFrameUptime = 0;
        }
        // Only the next drawn frame takes the reset, so frameStartTime is the uptime of that frame
        // and not of whatever set pendingFrameReset.
        if (pendingFrameReset) {
            frameStartTime = now;
            pendingFrameReset = false;
            frameStarted = true;
        }
        // Depth is cleared as well because onSurfaceChanged enables depth testing.
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        // Only one scene runs per frame. Screen 0 gets the Context instead of a delta, and a
        // screen value outside 0 to 3 leaves a cleared frame with nothing drawn.
        if (GameState.screen == 0) {
            menuScene.refresh(context);
        } else if (GameState.screen == 2) {
            pauseScene.tick(frameDeltaMs);
        } else if (GameState.screen == 1) {
            resultScene.update(frameDeltaMs);
        } else if (GameState.screen == 3) {
            gameScene.renderScene(frameDeltaMs);
        }
    }

    /**
     * Only pauses the GL thread through the superclass. With preservation requested the context
     * may survive the pause. When it does not, onSurfaceCreated runs again on resume and rebuilds.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Called after onSurfaceCreated and on every size change, on the GL thread. The clear color,
     * depth test and alpha-to-coverage are per-context state, so setting them here also covers a
     * rebuilt context.
     */
    @Override
    public void onSurfaceChanged(GL10 glUnused, int width, int height) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glEnable(GLES20.GL_DEPTH_TEST);
        GLES20.glEnable(GLES20.GL_SAMPLE_ALPHA_TO_COVERAGE);
        surfaceWidth = width;
        surfaceHeight = height;
        // The layout is a 9 by 16 grid, and scale is the largest whole number of pixels per grid
        // unit that fits both ways. Example: a 1080 by 2400 surface gives min(120, 150) = 120, a
        // 1080 by 1920 viewport, left 0 and bottom (2400 - 1920) / 2 = 240, so bands of 240 pixels
        // stay unused above and below.
        int scaleKoef = Math.min((int) (surfaceWidth / 9), (int) (surfaceHeight / 16));
        scale = scaleKoef;
        int left = (surfaceWidth - scaleKoef * 9) / 2;
        int bottom = (surfaceHeight - scaleKoef * 16) / 2;
        GLES20.glViewport(left, bottom, scaleKoef * 9, scaleKoef * 16);
        // World x runs from -aspectRatio to +aspectRatio and y from -1 to 1 across the viewport.
        // With the eye at z = 3 looking toward the origin, near 3 and far 20 keep world z from 0
        // down to -17.
        Matrix.orthoM(projectionMatrix, 0, -GameState.aspectRatio, GameState.aspectRatio, -1, 1, 3, 20);
        Matrix.setLookAtM(viewMatrix, 0, 0.0f, 0.0f, 3.0f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
        Matrix.multiplyMM(viewProjection, 0, projectionMatrix, 0, viewMatrix, 0);
    }

    @Override
    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) {
        // The first call builds all GL objects. A later call comes with a new context, as the old
        // one was lost even with preservation requested, so old handles
        // are deleted and rebuilt. On screen 3 the menu textures are reloaded as well, and
        // menuTexturesLoaded stays set.
        if (!glInitialized) {
            initResources();
            glInitialized = true;
        } else {
            releaseGlResources();
            initResources();
            if (GameState.screen == 3) {
                GameState.textures.loadMenuTextures(context);
                return;
            }
        }
        // Reached on the first creation and on any rebuild away from screen 3.
        menuTexturesLoaded = false;
    }

    /**
     * Runs on the UI thread under the same lock as onDrawFrame. The touch is mapped into world
     * units first, then press, release or move is dispatched only while MainActivity.viewAttached
     * is set. Returning true, even when nothing was handled, keeps the view receiving the rest of
     * the gesture.
     */
    @Override
    public synchronized boolean onTouchEvent(MotionEvent e) {
        float normX = e.getX();
        float normY = e.getY();
        // Inverse of the viewport and projection. x is measured from the surface center in
        // half-viewport widths and scaled to ±aspectRatio; y is measured from the center in
        // half-viewport heights, with the sign flipped because screen y grows downward. Example:
        // with a 1080 by 2400 surface and scale 120, a touch at (540, 240) gives touchX 0 and
        // touchY (1200 - 240) / 960 = 1, the viewport's top edge. Touches in the unused bands give
        // a touchY beyond ±1.
        touchX = (normX - surfaceWidth / 2.0f) / (9 * scale / 2.0f) * GameState.aspectRatio;
        touchY = (surfaceHeight / 2.0f - normY) / (16 * scale / 2.0f);
        // ACTION_MASK drops the pointer index bits. Cancel and secondary-pointer actions match no
        // case and change nothing beyond touchX and touchY.
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (MainActivity.viewAttached) {
                    handlePress();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (MainActivity.viewAttached) {
                    handleRelease();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (MainActivity.viewAttached) {
                    handleMove();
                }
        }
        return true;
    }

    /**
     * First half of the button protocol shared with handleRelease. A press on an idle button (not
     * highlighted, not dirty) sets isVisible as its highlight, and handleRelease fires only a
     * button still highlighted under the finger. Each screen branch is guarded by its scene's done
     * flag (enabled, finished, endScreen or busy), so input stops once a scene is acting on a
     * button. On screen 3 during play, a press can pick a card column instead.
     */
    public synchronized void handlePress() {
        int moveIndex;
        // Buttons are tested in a fixed order and the first hit wins. A press on none of them
        // returns without a frame request, since nothing visible changed.
        if (GameState.screen == 0 && !menuScene.enabled) {
            if (isTouchInside(menuScene.soundButton)) {
                menuScene.soundButton.isVisible = true;
            } else if (isTouchInside(menuScene.backButton)) {
                menuScene.backButton.isVisible = true;
            } else if (isTouchInside(menuScene.musicButton)) {
                menuScene.musicButton.isVisible = true;
            } else if (isTouchInside(menuScene.quitButton)) {
                menuScene.quitButton.isVisible = true;
            } else return;
            requestRender();
        } else if (GameState.screen == 2 && !pauseScene.finished) {
            // next is offered only below stage 4 and previous only above stage 0, so neither can
            // be pressed at the ends of the stage range.
            if (isTouchInside(pauseScene.closeButton)) {
                pauseScene.closeButton.isVisible = true;
            } else if (pauseScene.stage < 4 && isTouchInside(pauseScene.nextButton)) {
                pauseScene.nextButton.isVisible = true;
            } else if (pauseScene.stage > 0 && isTouchInside(pauseScene.previousButton)) {
                pauseScene.previousButton.isVisible = true;
            } else if (isTouchInside(pauseScene.resetButton)) {
                pauseScene.resetButton.isVisible = true;
            } else return;
            requestRender();
        } else if (GameState.screen == 1 && !resultScene.enabled) {
            // Unlike the other screens, these tests are separate ifs, and the final else return
            // belongs only to exitButton. A hit on newGameButton, optionsButton or aboutButton
            // sets a highlight and requests its own frame, then returns when the exitButton test
            // fails. Only an exitButton hit reaches the trailing requestRender.
            if (isTouchInside(resultScene.newGameButton)) {
                resultScene.newGameButton.isVisible = true;
                requestRender();
            }
            if (isTouchInside(resultScene.optionsButton)) {
                resultScene.optionsButton.isVisible = true;
                requestRender();
            }
            if (isTouchInside(resultScene.aboutButton)) {
                resultScene.aboutButton.isVisible = true;
                requestRender();
            }
            if (isTouchInside(resultScene.exitButton)) {
                resultScene.exitButton.isVisible = true;
            } else return;
            requestRender();
        } else if (GameState.screen == 3 && !gameScene.endScreen && !gameScene.dropPending && !gameScene.busy) {
            // yesButton lights only when the selected column is unblocked and holds a card. On
            // a blocked column the method returns with nothing highlighted.
            if (gameScene.currentPhase == 0 && gameScene.gameOver && gameScene.activeColumn == 99 && GameState.selectedColumn != 99 && gameScene.columnCards[GameState.selectedColumn] != 99 && isTouchInside(gameScene.yesButton)) {
                if (gameScene.columnFree[GameState.selectedColumn]) {
                    return;
                }
                gameScene.yesButton.isVisible = true;
            } else if (gameScene.currentPhase == 0 && gameScene.activeColumn == 99 && isTouchInside(gameScene.noButton)) {
                gameScene.noButton.isVisible = true;
            } else if (gameScene.currentPhase == 0 && gameScene.activeColumn == 99 && gameScene.gameOver) {
                // Any press in phase 0 with no active column that misses both buttons becomes a
                // column pick. This branch always returns without reaching the requestRender
                // below.
                hitFound = false;
                pressX = touchX;
                pressY = touchY;
                // The scan runs from the highest filled index down, so the higher index wins where
                // columns overlap. The hit area reaches cardStep above the top, and empty or
                // blocked columns are skipped.
                for (moveIndex = gameScene.columnsFilled - 1; moveIndex >= 0; moveIndex--) {
                    if (gameScene.columnCards[moveIndex] == 99 || gameScene.columnFree[moveIndex]) {
                        continue;
                    }
                    Sprite col = gameScene.columnSprites[moveIndex];
                    if (pressX <= col.right && pressX >= col.left && pressY <= col.top + GameState.cardStep && pressY >= col.bottom) {
                        hitFound = true;
                        gameScene.pendingSlide = false;
                        // The test fails only when a column is already both fading in and fading
                        // out. Then hitFound stays true but the scan continues, so a lower
                        // overlapping column can still take the selection.
                        if (!col.fadingOut || !col.fadingIn) {
                            GameState.selectedColumn = moveIndex;
                            col.fadingIn = true;
                            col.anchorX = col.top;
                            col.anchorY = col.bottom;
                            break;
                        }
                    }
                }
                // Every column other than GameState.selectedColumn that is fading in or out is
                // switched to moving, with elapsed reset and anchors at its current edges. When
                // nothing was hit, selectedColumn still holds its old value during this loop, so
                // that column keeps its flags until it is cleared to 99 below.
                for (moveIndex = gameScene.columnsFilled - 1; moveIndex >= 0; moveIndex--) {
                    if (GameState.selectedColumn != moveIndex) {
                        Sprite other = gameScene.columnSprites[moveIndex];
                        if (other.fadingIn || other.fadingOut) {
                            other.fadingOut = false;
                            other.fadingIn = false;
                            other.elapsed = 0;
                            other.moving = true;
                            other.anchorX = other.top;
                            other.anchorY = other.bottom;
                        }
                    }
                }
                if (!hitFound) {
                    GameState.selectedColumn = 99;
                }
                return;
            } else return;
            requestRender();
        } else if (GameState.screen == 3 && gameScene.endScreen && !gameScene.busy) {
            // End-of-round buttons: nextButton wins if both contain the touch.
            if (isTouchInside(gameScene.nextButton)) {
                gameScene.nextButton.isVisible = true;
            } else if (isTouchInside(gameScene.exitButton)) {
                gameScene.exitButton.isVisible = true;
            } else return;
            requestRender();
        }
    }

    public synchronized void handleMove() {
        int moveIndex;
        // Move is ignored while yesButton or noButton is highlighted, so sliding off a
        // pressed button does not start a column drag.
        if (GameState.screen == 3 && !gameScene.endScreen && !gameScene.dropPending && !gameScene.busy && gameScene.currentPhase == 0 && gameScene.activeColumn == 99 && gameScene.gameOver && !gameScene.yesButton.isVisible && !gameScene.noButton.isVisible) {
            // The drag position is published in GameState as well as used for the hit test below.
            hitFound = false;
            GameState.dragX = touchX;
            GameState.dragY = touchY;
            // Without an armed slide the finger is still choosing a column. With one armed, the
            // only question is which side of column 0's homeTop the finger is on.
            if (!gameScene.pendingSlide) {
                for (moveIndex = gameScene.columnsFilled - 1; moveIndex >= 0; moveIndex--) {
                    if (gameScene.columnCards[moveIndex] == 99 || gameScene.columnFree[moveIndex]) {
                        continue;
                    }
                    Sprite target = gameScene.columnSprites[moveIndex];
                    // The hit test uses the homeTop and homeBottom, so the target area
                    // stays put while the sprite animates.
                    if (GameState.dragX <= target.right && target.left <= GameState.dragX && GameState.dragY <= target.homeTop + GameState.cardStep && target.homeBottom <= GameState.dragY) {
                        hitFound = true;
                        GameState.selectedColumn = moveIndex;
                        // A column already fading is left alone unless it is easing back (moving).
                        // In that case the ease is cancelled and the fade-in restarts from the
                        // current edges.
                        if ((!target.fadingOut && !target.fadingIn) || target.moving) {
                            target.moving = false;
                            target.elapsed = 0;
                            target.fadingIn = true;
                            target.anchorX = target.top;
                            target.anchorY = target.bottom;
                        }
                        // Column 0's homeTop is the threshold for every column. Dragging at or
                        // above it arms a slide: pendingSlide is set, the sprite is marked active
                        // and fading out, and the buttons are hidden. Example: with homeTop -0.4
                        // and cardStep 0.1, a drag at y -0.35 inside a column's box arms the
                        // slide, while a hit lower in the box, below -0.4, only shows the buttons.
                        if (GameState.dragY >= gameScene.columnSprites[0].homeTop) {
                            gameScene.pendingSlide = true;
                            target.active = true;
                            target.fadingOut = true;
                            target.fadingIn = false;
                            target.moving = false;
                            target.elapsed = 0;
                            gameScene.hideButtons();
                        } else {
                            gameScene.showButtons();
                        }
                        break;
                    }
                }
                // Other columns still fading and not already easing back are set moving, anchored
                // at their home edges raised by cardStep.
                for (moveIndex = gameScene.columnsFilled - 1; moveIndex >= 0; moveIndex--) {
                    if (moveIndex != GameState.selectedColumn) {
                        Sprite other = gameScene.columnSprites[moveIndex];
                        if ((other.fadingOut || other.fadingIn) && !other.moving) {
                            other.fadingOut = false;
                            other.fadingIn = false;
                            other.elapsed = 0;
                            other.moving = true;
                            // Here the anchors are offset by cardStep from home, whereas
                            // the press path uses the current top and bottom.
                            other.anchorX = other.homeTop + GameState.cardStep;
                            other.anchorY = other.homeBottom + GameState.cardStep;
                        }
                    }
                }
            } else if (touchY >= gameScene.columnSprites[0].homeTop) {
                // Above the threshold with a slide armed, the buttons stay hidden as long as a
                // column is selected.
                if (GameState.selectedColumn != 99) {
                    gameScene.hideButtons();
                }
            } else {
                // Dragging back below the threshold shows the buttons again, ends the armed slide,
                // and puts the selected column into dropping with a snapshot and dropPending set.
                // Every game-input guard requires !dropPending, so presses, moves and releases
                // during play are ignored until dropPending is cleared.
                gameScene.showButtons();
                if (GameState.selectedColumn != 99) {
                    Sprite selected = gameScene.columnSprites[GameState.selectedColumn];
                    selected.elapsed = 0;
                    gameScene.dropPending = true;
                    selected.dropping = true;
                    selected.takeSnapshot();
                    gameScene.pendingSlide = false;
                }
            }
            // The selection survives if yesButton is highlighted, a column was hit, or a drop
            // is armed or easing back into the hand.
            if (!gameScene.yesButton.isVisible && !hitFound && !gameScene.pendingSlide && !gameScene.dropPending) {
                GameState.selectedColumn = 99;
            }
            requestRender();
        }
    }

    /**
     * Second half of the button protocol: a release fires only a button that handlePress
     * highlighted, and only if the finger is still inside it. Firing sets the button's isDirty and
     * the scene's done flag, so both handlers ignore that scene until something clears them. A
     * release anywhere else clears every highlight on that screen.
     */
    public synchronized void handleRelease() {
        if (GameState.screen == 0 && !menuScene.enabled) {
            // Only the highlighted button can pass isTouchActive. Example: press on soundButton,
            // slide onto backButton and release. backButton is not highlighted and soundButton no
            // longer contains the touch, so the else branch clears all four highlights and nothing
            // fires.
            if (isTouchActive(menuScene.soundButton)) {
                menuScene.enabled = true;
                menuScene.soundButton.isDirty = true;
                playTapSound();
                gameScene.reset();
            } else if (isTouchActive(menuScene.backButton)) {
                menuScene.enabled = true;
                menuScene.backButton.isDirty = true;
            } else if (isTouchActive(menuScene.musicButton)) {
                menuScene.enabled = true;
                menuScene.musicButton.isDirty = true;
                // Toggled before the call so saveSoundPref sees the new value. This button plays
                // no tap.
                GameState.soundOn = !GameState.soundOn;
                listener.saveSoundPref();
            } else if (isTouchActive(menuScene.quitButton)) {
                menuScene.enabled = true;
                menuScene.quitButton.isDirty = true;
                playTapSound();
            } else {
                menuScene.soundButton.isVisible = false;
                menuScene.backButton.isVisible = false;
                menuScene.musicButton.isVisible = false;
                menuScene.quitButton.isVisible = false;
            }
            requestRender();
        } else if (GameState.screen == 2 && !pauseScene.finished) {
            // Every button that fires here sets finished, which both this guard and handlePress
            // check, so the pause screen accepts one action at a time.
            if (isTouchActive(pauseScene.closeButton)) {
                pauseScene.finished = true;
                pauseScene.closeButton.isDirty = true;
            } else if (pauseScene.stage < 4 && isTouchActive(pauseScene.nextButton)) {
                pauseScene.finished = true;
                pauseScene.nextButton.isDirty = true;
            } else if (pauseScene.stage > 0 && isTouchActive(pauseScene.previousButton)) {
                pauseScene.finished = true;
                pauseScene.previousButton.isDirty = true;
            } else if (isTouchActive(pauseScene.resetButton)) {
                pauseScene.finished = true;
                pauseScene.resetButton.isDirty = true;
                // Only the reset button reaches the activity directly, through
                // listener.onResetRequested, on the UI thread.
                listener.onResetRequested();
            } else {
                pauseScene.closeButton.isVisible = false;
                pauseScene.nextButton.isVisible = false;
                pauseScene.previousButton.isVisible = false;
                pauseScene.resetButton.isVisible = false;
            }
            requestRender();
        } else if (GameState.screen == 1 && !resultScene.enabled) {
            // Same buttons as handlePress tests, but chained with else, so at most one button
            // fires.
            if (isTouchActive(resultScene.newGameButton)) {
                resultScene.enabled = true;
                resultScene.newGameButton.isDirty = true;
            } else if (isTouchActive(resultScene.optionsButton)) {
                resultScene.enabled = true;
                resultScene.optionsButton.isDirty = true;
            } else if (isTouchActive(resultScene.aboutButton)) {
                resultScene.enabled = true;
                resultScene.aboutButton.isDirty = true;
            } else if (isTouchActive(resultScene.exitButton)) {
                resultScene.enabled = true;
                resultScene.exitButton.isDirty = true;
            } else {
                resultScene.newGameButton.isVisible = false;
                resultScene.optionsButton.isVisible = false;
                resultScene.aboutButton.isVisible = false;
                resultScene.exitButton.isVisible = false;
            }
            requestRender();
        } else if (GameState.screen == 3 && !gameScene.endScreen && !gameScene.dropPending && !gameScene.busy && gameScene.currentPhase == 0 && gameScene.gameOver) {
            // yesButton commits only while the selected column is still fading. It copies the
            // selection into activeColumn, settles the sprite at its current position, and sets
            // busy, which locks game input.
            if (gameScene.activeColumn == 99 && GameState.selectedColumn != 99 && gameScene.columnCards[GameState.selectedColumn] != 99 && (gameScene.columnSprites[GameState.selectedColumn].fadingOut || gameScene.columnSprites[GameState.selectedColumn].fadingIn) && !gameScene.columnFree[GameState.selectedColumn] && isTouchActive(gameScene.yesButton)) {
                // Setting activeColumn away from 99 also shuts the yes, no and slide branches here
                // and in handlePress, on top of the busy lock.
                gameScene.activeColumn = GameState.selectedColumn;
                Sprite selected = gameScene.columnSprites[gameScene.activeColumn];
                selected.fadingIn = false;
                selected.elapsed = 0;
                selected.fadingOut = false;
                selected.anchorX = selected.top;
                selected.anchorY = selected.bottom;
                gameScene.busy = true;
                gameScene.yesButton.isDirty = true;
                return;
            } else if (gameScene.activeColumn == 99 && isTouchActive(gameScene.noButton)) {
                // noButton also sets busy, which blocks all game input under the guards above.
                playTapSound();
                gameScene.busy = true;
                gameScene.noButton.isDirty = true;
                return;
            } else if (!gameScene.busy && !gameScene.yesButton.active && gameScene.activeColumn == 99 && gameScene.pendingSlide && GameState.selectedColumn != 99) {
                // A release while a slide is armed hands the column to gameScene.selectColumn.
                // That happens only if the sprite is still fading out and the column still holds
                // an unblocked card; otherwise control falls through to clearing the highlights.
                Sprite selected = gameScene.columnSprites[GameState.selectedColumn];
                if (selected.fadingOut && gameScene.columnCards[GameState.selectedColumn] != 99 && !gameScene.columnFree[GameState.selectedColumn]) {
                    releaseX = touchX;
                    releaseY = touchY;
                    selected.elapsed = 0;
                    selected.fadingOut = false;
                    selected.takeSnapshot();
                    gameScene.selectColumn(GameState.selectedColumn);
                    hitFound = false;
                    gameScene.pendingSlide = false;
                    return;
                }
            }
            // Any other release clears the highlights on yesButton and noButton.
            gameScene.yesButton.isVisible = false;
            gameScene.noButton.isVisible = false;
            requestRender();
        } else if (GameState.screen == 3 && gameScene.endScreen && !gameScene.busy && gameScene.gameOver) {
            // nextButton is tested first. Either button plays the tap, sets busy and returns.
            if (isTouchActive(gameScene.nextButton)) {
                playTapSound();
                gameScene.busy = true;
                gameScene.nextButton.isDirty = true;
                return;
            } else if (isTouchActive(gameScene.exitButton)) {
                playTapSound();
                gameScene.busy = true;
                gameScene.exitButton.isDirty = true;
                return;
            } else {
                gameScene.nextButton.isVisible = false;
                gameScene.exitButton.isVisible = false;
            }
            requestRender();
        }
    }

    /**
     * Press test: the sprite must be idle, neither highlighted nor dirty, and the touch must be
     * strictly inside its edges, so a touch exactly on an edge misses. Example: for left -0.5,
     * right 0.5, top 0.2 and bottom -0.2, touchX 0.5 misses, while 0.49 with touchY 0 hits.
     */
    public synchronized boolean isTouchInside(Sprite sprite) {
        return !sprite.isVisible && !sprite.isDirty && touchX > sprite.left && touchX < sprite.right && touchY < sprite.top && touchY > sprite.bottom;
    }

    /**
     * Release test: identical bounds, but the sprite must be highlighted and not dirty.
     */
    public synchronized boolean isTouchActive(Sprite sprite) {
        return sprite.isVisible && !sprite.isDirty && touchX > sprite.left && touchX < sprite.right && touchY < sprite.top && touchY > sprite.bottom;
    }

    /**
     * Clears the frame timing statics, the scene timers and GameState's saved times, then resets
     * gameScene. All of it happens under this view's lock, so no frame or touch step sees the
     * values half reset. pendingFrameReset is cleared too, so no stale reset applies on the next
     * frame.
     */
    public synchronized void onInterstitialDone() {
        frameStarted = false;
        frameStartTime = 0;
        lastTouchTime = 0;
        touchTime = 0;
        pendingFrameReset = false;
        sceneTimer = 0;
        sceneTimerStep = 0;
        GameState.savedTimeA = 0;
        GameState.savedTimeB = 0;
        gameScene.reset();
    }

    /**
     * Called from onSurfaceCreated, on the GL thread. Textures are loaded before any scene is laid
     * out, and each layout takes GameState.aspectRatio, the same x extent the projection uses. On
     * screen 3 with gameOver set, refreshSlots also runs after the layouts.
     */
    public synchronized void initResources() {
        GameState.textures.loadTextures(context);
        menuScene.layout(GameState.aspectRatio);
        pauseScene.layoutTweens(GameState.aspectRatio);
        resultScene.layout(GameState.aspectRatio);
        gameScene.layoutAll(GameState.aspectRatio);
        if (GameState.screen == 3 && gameScene.gameOver) {
            gameScene.refreshSlots();
        }
    }

    /**
     * Must be called before any path that uses listener. Every listener call in this class
     * dereferences it without a null check.
     */
    void setInterface(ActivityListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the view makes into its host. saveSoundPref and onResetRequested come from
     * handleRelease on the UI thread. The rest arrive through scene callbacks, so their thread is
     * the one the calling scene runs on.
     */
    interface ActivityListener {
        void postOpenDeveloperPage();

        void postOpenPrivacyPolicy();

        void postShowInfoDialog();

        void saveScores();

        void saveSoundPref();

        void postShowInterstitial();

        void onResetRequested();
    }
}
