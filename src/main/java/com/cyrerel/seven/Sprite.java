package com.cyrerel.seven;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Holds one textured quad, its GL program and its animation state. Every GL call here needs the
 * thread that owns the current EGL context, and init must run before any draw, since draws use its
 * program and buffer name.
 */
class Sprite {
	// these define our opengl handlers
    private int program;
    private int positionLocation;
    private int texCoordLocation;
    private int textureLocation;	
	private int colorLocation;

	// these are for the different texture coords
	private float tex0S;
	private float tex1S;
	private float tex2S;
	private float tex3S;
	private float tex0T;
	private float tex1T;
	private float tex2T;
	private float tex3T;
	
	boolean isVisible = false;
	boolean isDirty = false;

	// slide rect animation variables
	float startLeft;
	float startRight;
	float startTop;
	float startBottom;
	float endLeft;
	float endTop;
	float endRight;
	float endBottom;
	
	float originX = 0;
	float originY = 0;
	
	// possible states for sprites
	boolean enabled = true;
	boolean active = false;
	boolean fadingIn = false;
	boolean fadingOut = false;
	boolean moving = false;
	boolean scaling = false;
	boolean shifting = false;
	boolean looping = false;
	// a dropped card easing back to its hand place
	boolean dropping = false;

	float baseScale = 1.0f;
	
	float left = 0;
	float right = 0;
	float top = 0;
	float bottom = 0;
	float depth = 0;
	
	float homeLeft = 0;
	float homeRight = 0;
	float homeTop = 0;
	float homeBottom = 0;
	float homeDepth = 0;

	float pivotX = 0;
	float pivotY = 0;
	float pivotZ = 0;
	
	float pivotOffsetX = 0;
	float pivotOffsetY = 0;
	
	// written by takeSnapshot
	float snapLeft = 0;
	float snapRight = 0;
	float snapTop = 0;
	float snapBottom = 0;
	float snapDepth = 0;
	
	float anchorX = 0;
	float anchorY = 0;
	
	boolean snapshotTaken = false;
	
	float scale = 1;
	float elapsed = 0;

	int stage = 0;
	
	long stageStart = 0;
	long frameStart = 0;
	
	// handle of the vertex buffer holding 5 floats per vertex (3 position, 2 tex coords)
    int[] vertexBufferHandle = new int[1];
	
	// this function stores position information which is used later when drawing quads
	private void uploadPlainVertices(int p) {
		// Vertex order is top-left, bottom-left, top-right, bottom-right, which makes two
		// triangles as a GL_TRIANGLE_STRIP. The UVs span the whole texture, with (0,0) at the
		// top-left corner.
		float[] vertices = new float[20];
		vertices[0] = left; vertices[1] = top; vertices[2] = depth; vertices[3] = 0.0f; vertices[4] = 0.0f;
		vertices[5] = left; vertices[6] = bottom; vertices[7] = depth; vertices[8] = 0.0f; vertices[9] = 1.0f;
		vertices[10] = right; vertices[11] = top; vertices[12] = depth; vertices[13] = 1.0f; vertices[14] = 0.0f;
		vertices[15] = right; vertices[16] = bottom; vertices[17] = depth; vertices[18] = 1.0f; vertices[19] = 1.0f;
		ByteBuffer vbb = ByteBuffer.allocateDirect(5 * 4 * 4);	// 5 floats * 4 vertices * 4 bytes
		// GL reads the buffer's memory directly, so it must be direct and in native byte order.
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = vbb.asFloatBuffer();		
		vertexBuffer.put(vertices);
		((Buffer) vertexBuffer).position(0);

		// The buffer was rewound to 0 so glBufferData reads from the first float; 20 floats * 4
		// bytes = 80 bytes.
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferHandle[0]);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexBuffer.limit() * 4, vertexBuffer, GLES20.GL_STATIC_DRAW);

		positionLocation = GLES20.glGetAttribLocation(p, "a_Position");
		// Stride is 5 floats = 20 bytes; UVs start 3 floats = 12 bytes into each vertex.
		GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, 0);
		GLES20.glEnableVertexAttribArray(positionLocation);

		texCoordLocation = GLES20.glGetAttribLocation(p, "a_Texture_UV");
		GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, 3 * 4);
		GLES20.glEnableVertexAttribArray(texCoordLocation);
	}

	/**
	 * Reads the home* fields written by applyBounds, not the snap* fields written by
	 * takeSnapshot.
	 */
	public void finishMove() {
		left = homeLeft; right = homeRight; top = homeTop; bottom = homeBottom; depth = homeDepth;
		snapshotTaken = false;
	}

	/**
	 * Only the animation state is cleared; the rect keeps whatever position the animation last
	 * gave it.
	 */
	public void resetPulse() {		
		active = false;
		scale = 1.0f;
		elapsed = 0;
		resetStage();
	}

	public void applyBounds() {
		homeLeft = left; homeRight = right; homeTop = top; homeBottom = bottom; homeDepth = depth;
	}
	
	// this function links and compiles the different shaders
    void init(float pLeft, float pRight, float pTop, float pBottom, float pDepth) {		
		// The geometry is only stored here; it reaches GL at the next draw.
		final String vertexShader = 
			"attribute vec4 a_Position;" +
			"attribute vec4 a_Color;" +
			"uniform mat4 uMVPMatrix;" +
			"attribute vec2 a_Texture_UV;" +
			"varying vec2 v_Texture_UV;" +
			"varying vec4 v_Color;" +
			"void main(void){" + 
			"gl_Position = uMVPMatrix * a_Position;" + 
			"v_Texture_UV = a_Texture_UV;" +
			"v_Color = a_Color;" +
			"}";
		// Texels with alpha at or below 0.7 are discarded. The rest are multiplied by a_Color, a
		// constant attribute that the draw methods set with glVertexAttrib4f.
		final String fragmentShader = 
			"precision mediump float;" +
			"uniform sampler2D u_Texture0;" +
			"varying vec2 v_Texture_UV;" +
			"varying vec4 v_Color;" +
			"vec4 alpha_test;" +
			"void main() {" +
			"alpha_test = texture2D(u_Texture0, v_Texture_UV);" +
			"if (alpha_test.a > 0.7) {; " + 
			"  gl_FragColor =  v_Color * alpha_test;}" +
			"else{; " +
			"  discard;};" +
			"}";

		// set the clear color to black
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		
		// here is where we define our shaders
		int vs = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        int fs = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(vs, vertexShader);
        GLES20.glCompileShader(vs);
        GLES20.glShaderSource(fs, fragmentShader);
        GLES20.glCompileShader(fs);
		
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vs);
        GLES20.glAttachShader(program, fs);
        GLES20.glLinkProgram(program);
        positionLocation = GLES20.glGetAttribLocation(program, "a_Position");
        texCoordLocation = GLES20.glGetAttribLocation(program, "a_Texture_UV");
        textureLocation = GLES20.glGetUniformLocation(program, "u_Texture0");
        colorLocation = GLES20.glGetAttribLocation(program, "a_Color");

		// set our vertices

		left = pLeft;
		right = pRight;
		top = pTop;
		bottom = pBottom;
		depth = pDepth;

		// this is used to store the vertex buffer
		vertexBufferHandle = new int[1];
		// Replaces the handle array, so calling init twice leaves the earlier buffer name
		// unreferenced.
		GLES20.glGenBuffers(1, vertexBufferHandle, 0);
    }

	// Solitaire's name for init
	void setBounds(float pLeft, float pRight, float pTop, float pBottom, float pDepth) {
		init(pLeft, pRight, pTop, pBottom, pDepth);
	}

	// this is used to add to an elapsed time for animating sprites
	void delayIn(float interval, long renderTime) {
		// elapsed is in the same units as renderTime. Overshoot past interval is dropped, so the
		// next cycle starts from exactly 0.
		elapsed += renderTime;
		if (elapsed >= interval) {
			elapsed = 0;
			resetStage();
		}
	}

	// this is used to advance time and stop at the end of animations
	void delay(float interval, long renderTime) {
		elapsed += renderTime;
		if (elapsed >= interval) {
			elapsed = 0;
			active = false;
			resetStage();
		}
	}

	// eases the rect from the start rect to the end rect, then stops
	void animate(float interval, long renderTime) {
		elapsed += renderTime;

		// Sine easing over a quarter turn, fast at first and slow near the end. With elapsed =
		// interval / 3 it is sin(30°) = 0.5, so the rect is halfway.
		final float hil = (float) Math.sin(Math.toRadians((elapsed / interval) * 90f));

		// w, x, y and z hold left, top, right and bottom, in that order.
		final float w = startLeft + (endLeft - startLeft) * hil;
		final float x = startTop + (endTop - startTop) * hil;
		final float y = startRight + (endRight - startRight) * hil;
		final float z = startBottom + (endBottom - startBottom) * hil;

		// The frame that crosses interval assigns nothing, so the rect keeps the previous frame's
		// value rather than exactly the end rect.
		if (elapsed <= interval) {
			left = w;
			top = x;
			right = y;
			bottom = z;
		} else {
			active = false;
			elapsed = 0;
			resetStage();
		}
	}

	/**
	 * Same as slideRectAndStop, except running stays true when the slide ends.
	 */
	void animateSlide(float interval, long renderTime) {
		elapsed += renderTime;

		final float hil = (float) Math.sin(Math.toRadians((elapsed / interval) * 90f));

		final float w = startLeft + (endLeft - startLeft) * hil;
		final float x = startTop + (endTop - startTop) * hil;
		final float y = startRight + (endRight - startRight) * hil;
		final float z = startBottom + (endBottom - startBottom) * hil;

		if (elapsed <= interval) {
			left = w;
			top = x;
			right = y;
			bottom = z;
		} else {
			elapsed = 0;
			resetStage();
		}
	}
	
	/**
	 * Arguments come in the order left, right, top, bottom; setEndRect takes the same order.
	 */
	public Sprite setStart(float pStartLeft, float pStartRight, float pStartTop, float pStartBottom) {
		startLeft = pStartLeft;
		startRight = pStartRight;
		startTop = pStartTop;
		startBottom = pStartBottom;
		return this;
	}

	public Sprite setEnd(float pEndLeft, float pEndRight, float pEndTop, float pEndBottom) {
		endLeft = pEndLeft;
		endTop = pEndTop;
		endRight = pEndRight;
		endBottom = pEndBottom;
		return this;
	}
	
	/**
	 * Arguments are interleaved (S,T) pairs, one per vertex in strip order: pA,pB for vertex 0
	 * through pG,pH for vertex 3.
	 */
	public void setTexCoords(float pA, float pB, float pC, float pD, float pE, float pF, float pG, float pH) { 
		tex0S = pA; tex1S = pC; tex2S = pE; tex3S = pG;
		tex0T = pB; tex1T = pD; tex2T = pF; tex3T = pH;
	}

	// this is used to reset the animation stage
	void resetStage() {
		stage = 0;
		stageStart = 0;
		frameStart = 0;
	}

	// this does standard texture rendering for a single quad
    void drawSprite(int tex) {
		// use our shader program
		GLES20.glUseProgram(program);

		// enable blending for transparent backgrounds
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_ALPHA);			
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		// This also re-queries the attribute locations that the cleanup below disables.
		uploadPlainVertices(program);

		bindTexture(tex);

		drawQuad();
			
		GLES20.glDisable(GLES20.GL_BLEND);

		// reset our opengl references
		GLES20.glDisableVertexAttribArray(positionLocation);
		// A constant attribute value persists across draws, so it goes back to opaque white or the
		// next sprite would be tinted.
		GLES20.glVertexAttrib4f(colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glUseProgram(0);
    }
	
	// resets the previous state first, then renders a single quad and leaves the state bound
    void drawSpriteAlt(int tex) {
		// this resets the opengl state
		GLES20.glDisable(GLES20.GL_BLEND);
		// Clears state left bound by an earlier drawSpriteAlt. The attribute locations used are
		// the ones from that previous upload.
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glVertexAttrib4f(colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);
		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glUseProgram(0);

		// use our shader program
		GLES20.glUseProgram(program);
		// our blending things
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_ALPHA);			
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// message pass our vertex data
		uploadPlainVertices(program);
		// message pass our texture
		bindTexture(tex);
		// draw
		drawQuad();	
    }

	/**
	 * Draws the full texture, tinted grey by the constant color set below. It inlines drawQuad so
	 * the tint can be set between the matrix upload and the draw.
	 */
	void drawShadow(int tex) {
		GLES20.glUseProgram(program);
		// blending for transparency
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_ALPHA);			
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		uploadPlainVertices(program);
		bindTexture(tex);

		float[] mvp = new float[16];
		float[] world = new float[16];
		
		int modelViewProjectionLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");;
			
		Matrix.setIdentityM(world, 0);

		Matrix.multiplyMM(mvp, 0, MatrixHolder.viewProjection, 0, world, 0);

		GLES20.glUniformMatrix4fv(modelViewProjectionLocation, 1, false, mvp, 0);

		// Darker than the 0.78431374 tint in drawTileHighlighted.
		GLES20.glVertexAttrib4f(colorLocation, 0.47058824f, 0.47058824f, 0.47058824f, 1.0f);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);		
		
		// disable transparent blending
		GLES20.glDisable(GLES20.GL_BLEND);
		// reset our opengl references
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glVertexAttrib4f(colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glUseProgram(0);
    }

	// this draws a 2-D quad
	void drawQuad() {
		float[] mvp = new float[16];
		float[] world = new float[16];
		
		// With an identity world matrix, mvp equals MatrixHolder.viewProjection. The caller must
		// already have the program in use and the vertices uploaded.
		int modelViewProjectionLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");;
			
		Matrix.setIdentityM(world, 0);

		Matrix.multiplyMM(mvp, 0, MatrixHolder.viewProjection, 0, world, 0);

		GLES20.glUniformMatrix4fv(modelViewProjectionLocation, 1, false, mvp, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}
	
	void drawScaled() {
		float[] mvp = new float[16];
		float[] world = new float[16];
			
		Matrix.setIdentityM(world, 0);
		
		// center our image
		Matrix.translateM(world, 0, (left + right) / 2 , (top + bottom) / 2, 0f);
		// scale up the sprite
		Matrix.scaleM(world, 0, scale, scale, 1f);		
		// reset to original position
		Matrix.translateM(world, 0, -(left + right) / 2, -(top + bottom) / 2, 0f);
		
		Matrix.multiplyMM(mvp, 0, MatrixHolder.viewProjection, 0, world, 0);

		GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvp, 0);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
	}

	// this is used to animate a scale-up of the quad, hold it and then reset
	void pulse(int tex, float maxScale, float duration, float delay, long renderTime) {
		// use our shader program
		GLES20.glUseProgram(program);
		this.active = true;

		// our blending things
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_ALPHA);			
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	
		// message pass our vertex data
		uploadPlainVertices(program);
		
		// message pass our texture
		bindTexture(tex);

		elapsed += (float) renderTime;		

		// Eases from 1 up to maxScale. With maxScale 2 and elapsed = duration / 2, that is 1 +
		// sin(45°) ≈ 1.707.
		float scaleFactor = (maxScale - 1.0f) * (float) Math.sin(Math.toRadians((elapsed / duration) * 90f)) + 1.0f;

		// scale up at first, then hold at the maximum scale
		if (elapsed < duration) {
			scale = scaleFactor;
		} else if (elapsed >= duration) {
			scale = maxScale;
		}
		// On the finishing frame scale is reset to 1 before drawScaled, so that frame draws
		// unscaled.
		if (elapsed >= duration + delay) {
			active = false;
			scale = 1.0f;
			elapsed = 0;
			resetStage();
		}
		// draw a scaled quad
		drawScaled();

		// reset our opengl references
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glVertexAttrib4f(colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glUseProgram(0);
	}

	// this is used to link a sprite related texture coordinate from our generic class
	void drawTile(int tex, int obj, int integer) {
		// use our shader program
		GLES20.glUseProgram(program);

		// obj chooses which atlas arrays to read. Any other value keeps the previous texture
		// coords. integer must be a valid index into the chosen arrays.
		if (obj == 0) {
			tex0S = GameState.textures.vertexX[integer];
			tex1S = GameState.textures.vertexY[integer];
			tex2S = GameState.textures.vertexX2[integer];
			tex3S = GameState.textures.vertexY2[integer];
			tex0T = GameState.textures.vertexU0[integer];
			tex1T = GameState.textures.vertexV0[integer];
			tex2T = GameState.textures.vertexU2[integer];
			tex3T = GameState.textures.vertexV2[integer];
		} else if (obj == 1) {
			tex0S = GameState.textures.quadX[integer];
			tex1S = GameState.textures.quadY[integer];
			tex2S = GameState.textures.quadX2[integer];
			tex3S = GameState.textures.quadY2[integer];
			tex0T = GameState.textures.quadU[integer];
			tex1T = GameState.textures.quadV[integer];
			tex2T = GameState.textures.quadU2[integer];
			tex3T = GameState.textures.quadV2[integer];
		} else if (obj == 2) {
			tex0S = GameState.textures.nodeX[integer];
			tex1S = GameState.textures.nodeY[integer];
			tex2S = GameState.textures.nodeX2[integer];
			tex3S = GameState.textures.nodeY2[integer];
			tex0T = GameState.textures.nodeU[integer];
			tex1T = GameState.textures.nodeV[integer];
			tex2T = GameState.textures.nodeU2[integer];
			tex3T = GameState.textures.nodeV2[integer];
		}
		// Passing the fields back in pair order leaves every value unchanged.
		setTexCoords(tex0S, tex0T, tex1S, tex1T, tex2S, tex2T, tex3S, tex3T);

		// our blending things
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_ALPHA);			
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		uploadTexturedVertices(program);
		bindTexture(tex);
		drawQuad();

		// disable transparent blending
		GLES20.glDisable(GLES20.GL_BLEND);

		// reset our opengl references
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glVertexAttrib4f(colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glUseProgram(0);
	}

	// this is used (as the name implies) to draw a texture quad with a shadow
	void drawTileHighlighted(int tex, int obj, int integer) {
		// use our shader program
		GLES20.glUseProgram(program);

		if (obj == 0) {
			tex0S = GameState.textures.vertexX[integer];
			tex1S = GameState.textures.vertexY[integer];
			tex2S = GameState.textures.vertexX2[integer];
			tex3S = GameState.textures.vertexY2[integer];
			tex0T = GameState.textures.vertexU0[integer];
			tex1T = GameState.textures.vertexV0[integer];
			tex2T = GameState.textures.vertexU2[integer];
			tex3T = GameState.textures.vertexV2[integer];
		} else if (obj == 1) {
			tex0S = GameState.textures.quadX[integer];
			tex1S = GameState.textures.quadY[integer];
			tex2S = GameState.textures.quadX2[integer];
			tex3S = GameState.textures.quadY2[integer];
			tex0T = GameState.textures.quadU[integer];
			tex1T = GameState.textures.quadV[integer];
			tex2T = GameState.textures.quadU2[integer];
			tex3T = GameState.textures.quadV2[integer];
		} else if (obj == 2) {
			tex0S = GameState.textures.nodeX[integer];
			tex1S = GameState.textures.nodeY[integer];
			tex2S = GameState.textures.nodeX2[integer];
			tex3S = GameState.textures.nodeY2[integer];
			tex0T = GameState.textures.nodeU[integer];
			tex1T = GameState.textures.nodeV[integer];
			tex2T = GameState.textures.nodeU2[integer];
			tex3T = GameState.textures.nodeV2[integer];
		}
		setTexCoords(tex0S, tex0T, tex1S, tex1T, tex2S, tex2T, tex3S, tex3T);

		// our blending things
		GLES20.glEnable(GLES20.GL_BLEND);
		GLES20.glEnable(GLES20.GL_ALPHA);			
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);

		uploadTexturedVertices(program);
		bindTexture(tex);

		float[] mvp = new float[16];
		float[] world = new float[16];
		
		int modelViewProjectionLocation = GLES20.glGetUniformLocation(program, "uMVPMatrix");;
			
		Matrix.setIdentityM(world, 0);

		Matrix.multiplyMM(mvp, 0, MatrixHolder.viewProjection, 0, world, 0);

		GLES20.glUniformMatrix4fv(modelViewProjectionLocation, 1, false, mvp, 0);

		// A lighter grey than the tint in drawShadow.
		GLES20.glVertexAttrib4f(colorLocation, 0.78431374f, 0.78431374f, 0.78431374f, 1.0f);

		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);		

		// disable transparent blending
		GLES20.glDisable(GLES20.GL_BLEND);

		// reset our opengl references
		GLES20.glDisableVertexAttribArray(positionLocation);
		GLES20.glVertexAttrib4f(colorLocation, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
		GLES20.glDisableVertexAttribArray(texCoordLocation);
		GLES20.glUseProgram(0);
	}

	// this uploads the quad's vertices together with the current texture coords
	void uploadTexturedVertices(int p) {
		// Same layout as uploadPlainVertices, but the UVs are the current tex*S/tex*T fields.
		float[] vertices = new float[20];
		vertices[0] = left; vertices[1] = top; vertices[2] = depth; vertices[3] = tex0S; vertices[4] = tex0T;			
		vertices[5] = left; vertices[6] = bottom; vertices[7] = depth; vertices[8] = tex1S; vertices[9] = tex1T;
		vertices[10] = right; vertices[11] = top; vertices[12] = depth; vertices[13] = tex2S; vertices[14] = tex2T;
		vertices[15] = right; vertices[16] = bottom; vertices[17] = depth; vertices[18] = tex3S; vertices[19] = tex3T;
		ByteBuffer vbb = ByteBuffer.allocateDirect(5 * 4 * 4);	// 5 floats * 4 vertices * 4 bytes
		vbb.order(ByteOrder.nativeOrder());
		FloatBuffer vertexBuffer = vbb.asFloatBuffer();		
		vertexBuffer.put(vertices);
		((Buffer) vertexBuffer).position(0);

		GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vertexBufferHandle[0]);
		GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, vertexBuffer.limit() * 4, vertexBuffer, GLES20.GL_STATIC_DRAW);

		positionLocation = GLES20.glGetAttribLocation(p, "a_Position");
		GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 5 * 4, 0);
		GLES20.glEnableVertexAttribArray(positionLocation);

		texCoordLocation = GLES20.glGetAttribLocation(p, "a_Texture_UV");
		GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 5 * 4, 3 * 4);
		GLES20.glEnableVertexAttribArray(texCoordLocation);
	}

	// this places our rect from the center and size stored in the game state
	void followTouch() {
		// this is the position where the rect will start
		left = GameState.dragX - (GameState.stepX / 2.0f);
		right = GameState.dragX + (GameState.stepX / 2.0f);
		// top is above bottom, so y grows upward. Both are raised by a tenth of the height: with
		// centerY 0 and rectHeight 10, top = 6 and bottom = -4.
		top = GameState.dragY + (GameState.baseOffset / 2.0f) + (GameState.baseOffset / 10.0f);
		bottom = GameState.dragY - (GameState.baseOffset / 2.0f) + (GameState.baseOffset / 10.0f);
		depth = 0;
		// Marks the sprite as running even though no animation has been started.
		active = true;
	}

	// takes a snapshot of the current rect position
	void takeSnapshot() {
		// Solitaire starts slides from these fields; finishMove does not read them.
		snapLeft = left;
		snapTop = top;
		snapRight = right;
		snapBottom = bottom;
		snapDepth = depth;
		snapshotTaken = true;
	}

	// this does the actual assigning (binding) of textures utilized
	void bindTexture(int t) {
		// bind the texture
        GLES20.glUniform1i(textureLocation, 0);
        // The sampler is pointed at unit 0, and the texture is bound to the active unit. This
        // class never changes the active unit.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, t);		
	}	
}
