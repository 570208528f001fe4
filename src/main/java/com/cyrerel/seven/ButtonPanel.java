/*
 * Draws one frame of a six-sprite panel. For each sprite, its visible flag chooses between
 * drawSprite and drawShadow. The sound, back, music and quit sprites are handled when they are
 * both visible and dirty: their flags are cleared, the panel is disabled and, for sound, back and
 * quit, GameState.screen changes. layout must run first to place the sprites. setListener must be
 * called before refresh, because refresh calls the listener.
 */
package com.cyrerel.seven;

import android.content.Context;

public class ButtonPanel {
    /**
     * Called at the end of refresh when a handled sprite changed. It must be set before refresh
     * reaches that call, or a NullPointerException is thrown.
     */
    ActionCallback listener;
    boolean enabled = false;
    Sprite playButton = new Sprite();
    Sprite helpButton = new Sprite();
    Sprite soundButton = new Sprite();
    Sprite musicButton = new Sprite();
    Sprite backButton = new Sprite();
    Sprite quitButton = new Sprite();
	
	public void refresh(Context context) {
        playButton.drawSpriteAlt(GameState.textures.texture0);
        
        // The sound and back sprites set this only when they were dirty. The music and quit
        // sprites set it whenever they are visible, so the callback fires on every frame those two
        // are shown.
        boolean controlsDirty = false;
        helpButton.drawSprite(GameState.textures.texture1);
        
        if (!soundButton.isVisible) {
            soundButton.drawSprite(GameState.textures.texture10);
        }
        else {
            soundButton.drawShadow(GameState.textures.texture10);
            if (soundButton.isDirty) {
            	// Menu textures are loaded only once
            	if (!MatrixHolder.menuTexturesLoaded) {
            		GameState.textures.loadMenuTextures(context);
            		MatrixHolder.menuTexturesLoaded = true;
            	}
            	enabled = false;
            	soundButton.isDirty = false;
        		soundButton.isVisible = false;
            	GameState.screen = 3;
            	GameState.screenChangePending = true;
            	controlsDirty = true;
            }
        }
        
        if (!backButton.isVisible) {
            backButton.drawSprite(GameState.textures.texture35);
        }
        else {
            backButton.drawShadow(GameState.textures.texture35);
            if (backButton.isDirty) {
            	GameState.screen = 2;
            	enabled = false;
            	backButton.isDirty = false;
        		backButton.isVisible = false;
            	controlsDirty = true;
            }
        }
        
        if (!musicButton.isVisible) {
            // The texture follows GameState.soundOn in both branches, so changing that flag
            // elsewhere switches the icon on the next refresh.
            musicButton.drawSprite(GameState.soundOn ? GameState.textures.texture8 : GameState.textures.texture9);
        }
        else {
            musicButton.drawShadow(GameState.soundOn ? GameState.textures.texture8 : GameState.textures.texture9);
            if (musicButton.isDirty) {
            	enabled = false;
            	musicButton.isDirty = false;
        		musicButton.isVisible = false;
            }
            controlsDirty = true;
        }
        
        if (!quitButton.isVisible) {
            quitButton.drawSprite(GameState.textures.texture3);
        }
        else {
            quitButton.drawShadow(GameState.textures.texture3);
            if (quitButton.isDirty) {
            	GameState.screen = 1;
            	enabled = false;
            	quitButton.isDirty = false;
        		quitButton.isVisible = false;
            }
            controlsDirty = true;
        }
        
        if (controlsDirty) {
        	listener.onAction();
        }
	}
	
	void setListener(ActionCallback listener) {
		this.listener = listener;
	}

	/**
	 * Only the horizontal extents are multiplied by scale; for example, scale 1.5 gives helpButton
	 * -1.38 to 1.38, while its last three arguments pass through unchanged.
	 */
	public void layout(float scale) {
		playButton.init(-1.0f*scale, 1.0f*scale, 1.0f, -1.0f, -9.0f);
		helpButton.init(-0.92f*scale, 0.92f*scale, 0.71000004f, 0.452f, -0.0f);
		soundButton.init(-0.45f*scale, 0.45f*scale, 0.2f, 0.02f, -0.0f);
		backButton.init(-0.45f*scale, 0.45f*scale, -0.08f, -0.26f, -0.0f);
		musicButton.init(-0.45f*scale, 0.45f*scale, -0.36f, -0.54f, -0.0f);
		quitButton.init(-0.95f*scale, -0.75f*scale, 0.97f, 0.87f, -1.0f);
	}
	
	interface ActionCallback {
		void onAction();
	}
}
