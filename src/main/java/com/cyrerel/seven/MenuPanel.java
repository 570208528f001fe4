/*
 * Draws the title and four button sprites each frame and reacts to any button whose visible and
 * dirty flags are both set. The new game, options and about buttons each call a MenuCallback
 * method, while the exit button sets GameState.screen to 0 directly. Any handled button has its
 * flags cleared and disables the panel. layout places the sprites, and setListener must run before
 * update, since update calls the listener.
 */
package com.cyrerel.seven;

public class MenuPanel {
    MenuCallback listener;
    boolean enabled = false;
    Sprite titleButton = new Sprite();
    Sprite newGameButton = new Sprite();
    Sprite optionsButton = new Sprite();
    Sprite aboutButton = new Sprite();
    Sprite exitButton = new Sprite();

	/**
	 * Synchronized on the panel. Each button's callback runs before its flags are cleared.
	 * onAction then runs once at the end if any button was visible, even if none was dirty.
	 */
	synchronized public void update(long timeInMillis) {
        titleButton.drawSpriteAlt(GameState.textures.texture0);
        
        boolean controlsDirty = false;
        if (!newGameButton.isVisible) {
        	newGameButton.drawSprite(GameState.textures.texture4);
        }
        else {
        	newGameButton.drawShadow(GameState.textures.texture4);
        	if (newGameButton.isDirty) {
                listener.onExit();
            	enabled = false;
            	newGameButton.isDirty = false;
        		newGameButton.isVisible = false;
        	}
        	controlsDirty = true;
        }
        
        if (!optionsButton.isVisible) {
            optionsButton.drawSprite(GameState.textures.texture5);
        }
        else {
        	optionsButton.drawShadow(GameState.textures.texture5);
        	if (optionsButton.isDirty) {
                listener.onOptions();
            	enabled = false;
            	optionsButton.isDirty = false;
        		optionsButton.isVisible = false;
    	    }
        	controlsDirty = true;
        }
        
        if (!aboutButton.isVisible) {
            aboutButton.drawSprite(GameState.textures.texture6);
        }
        else {
        	aboutButton.drawShadow(GameState.textures.texture6);
        	if (aboutButton.isDirty) {
                listener.onAbout();
            	enabled = false;
            	aboutButton.isDirty = false;
        		aboutButton.isVisible = false;
    	    }
        	controlsDirty = true;
        }
        
        if (!exitButton.isVisible) {
            exitButton.drawSprite(GameState.textures.texture7);
        }
        else {
        	exitButton.drawShadow(GameState.textures.texture7);
        	if (exitButton.isDirty) { 
            	GameState.screen = 0;
            	enabled = false;
            	exitButton.isDirty = false;
        		exitButton.isVisible = false;
            }
        	controlsDirty = true;
        }
        
        if (controlsDirty) {
        	listener.onAction();
        }
	}
	
	void setListener(MenuCallback listener) {
		this.listener = listener;
	}

	/**
	 * Only the horizontal extents scale; for example, scale 2 gives newGameButton -0.8 to 0.8,
	 * while 0.7, 0.52 and -3.0 pass through unchanged.
	 */
	public void layout(float scale) {
		titleButton.init(-1.0f*scale, 1.0f*scale, 1.0f, -1.0f, -9.0f);
		newGameButton.init(-0.4f*scale, 0.4f*scale, 0.7f, 0.52f, -3.0f);
		optionsButton.init(-0.4f*scale, 0.4f*scale, 0.4f, 0.22f, -3.0f);
		aboutButton.init(-0.4f*scale, 0.4f*scale, 0.1f, -0.08f, -3.0f);
		exitButton.init(-0.29f*scale, 0.29f*scale, -0.3f, -0.46f, -3.0f);
	}
	
	interface MenuCallback {
		void onAction();
		void onAbout();
		void onOptions();
		void onExit();
	}
}
