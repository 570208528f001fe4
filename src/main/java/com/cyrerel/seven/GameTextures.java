/*
 * Uploads bitmap resources into OpenGL ES 2.0 textures and builds texture coordinate tables.
 * loadTextures generates textureCount names, decodes and uploads 52 resources into the first 52,
 * copies their ids into named fields and fills an 11-slice table. loadMenuTextures creates two
 * more textures, assigns cards and menuTexture1, fills a 4-by-13 grid plus a three-entry table,
 * and sets the scale fields to 1. Both methods issue GL calls, so they must run on a thread with a
 * current GL context. Fields a method assigns stay 0 until that method has run.
 */
package com.cyrerel.seven;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class GameTextures {
	/**
	 * Number of texture names requested from GL in loadTextures; only indices 0 to 51 receive
	 * image data there.
	 */
	public static int textureCount = 123;
	
	/**
	 * Coordinates for the 52 grid cells filled by loadMenuTextures. Index i sits in row i/13 and
	 * column i%13: the X/Y pairs span that column, and the U/V pairs hold the row's lower and
	 * upper bounds.
	 */
	float[] vertexX = new float[52];
	float[] vertexU0 = new float[52];
	float[] vertexY = new float[52];
	float[] vertexV0 = new float[52];
	
	float[] vertexX2 = new float[52];
	float[] vertexU2 = new float[52];
	float[] vertexY2 = new float[52];
	float[] vertexV2 = new float[52];
	
	/**
	 * Three extra entries filled after the grid, with U fixed at 0.8 and V at 1.0.
	 */
	float[] nodeX = new float[3];
	float[] nodeU = new float[3];
	float[] nodeY = new float[3];
	float[] nodeV = new float[3];
	
	float[] nodeX2 = new float[3];
	float[] nodeU2 = new float[3];
	float[] nodeY2 = new float[3];
	float[] nodeV2 = new float[3];
	
	/**
	 * Eleven slice bounds filled by loadTextures: entry i starts at i/11 and ends at (i+1)/11.
	 */
	public float[] quadX = new float[11];
	public float[] quadU = new float[11];
	public float[] quadY = new float[11];
	public float[] quadV = new float[11];
	
	public float[] quadX2 = new float[11];
	public float[] quadU2 = new float[11];
	public float[] quadY2 = new float[11];
	public float[] quadV2 = new float[11];
	
	/**
	 * GL texture names in generation order; for k below 52, entry k receives the bitmap of
	 * resIds[k].
	 */
	public int[] textureIds = new int[textureCount];
	
	/**
	 * Names for the two textures made by loadMenuTextures; index 0 becomes cards and index 1
	 * becomes menuTexture1.
	 */
	public int menuTextureIds[] = new int[2];

 		/**
 		 * Copies of single entries of textureIds or menuTextureIds, so callers can read
 		 * GameState.textures.<field> directly; each stays 0 until its loader runs.
 		 */
 		public int texture43;
		public int texture29;
		public int texture37;
		public int texture38;
		public int texture41;
		public int texture48;
		public int texture49;
		public int texture31;
		public int texture46;
		public int texture34;
		public int texture44;
		public int texture47;
		public int texture0;
		public int texture1;
		public int digits;
		public int texture3;
		public int texture4;
		public int texture39;
		public int texture5;
		public int texture6;
		public int texture7;
		public int texture8;
		public int texture9;
		public int texture10;
		public int texture11;
		public int texture12;
		public int texture13;
		public int texture14;
		public int texture15;
		public int texture16;
		public int badge;
		public int texture25;
		public int texture27;
		public int texture28;
		public int menuTexture1;
		public int texture30;
		public int texture40;
		public int texture45;
		public int texture18;
		public int texture19;
		public int texture20;
		public int texture21;
		public int texture22;
		public int texture23;
		public int texture24;
		public int texture26;
		public int texture42;
		public int texture32;
		public int texture33;
		public int texture50;
		public int texture35;
		public int cards;
		public int texture51;
		public int texture36;

    /**
     * loadMenuTextures sets all eight of these to 1.
     */
    float scale1;
    float scale2;
    float scale3;
    float scale4;
    float scale5;
    float scale6;
    float scale7;
    float scale8;
	
	public void loadTextures(Context context) {
		// Selects texture unit 0 first, so every texture bound below attaches to that unit.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// Generates all textureCount names in one call, including names that no resource is
		// uploaded to here.
		GLES20.glGenTextures(textureCount, textureIds, 0);
		int[] resIds = new int[] {
				MiscResourceIds.resourceIdSmallA, MiscResourceIds.resourceIdSmallB, MiscResourceIds.resourceIdSmallC, MiscResourceIds.resourceIdSmallD,
				MiscResourceIds.resourceIdSmallE, MiscResourceIds.resourceIdSmallF, MiscResourceIds.resourceIdSmallG, MiscResourceIds.resourceIdSmallH,
				MiscResourceIds.resourceIdSmallI, MiscResourceIds.resourceIdSmallJ, MiscResourceIds.resourceIdSmallK, MiscResourceIds.resourceIdSmallL,
				MiscResourceIds.resourceIdSmallM, MiscResourceIds.resourceIdSmallN, MiscResourceIds.resourceIdSmallO, MiscResourceIds.resourceIdSmallP, 
				MiscResourceIds.resourceIdSmallQ, MiscResourceIds.resourceIdSmallR, MiscResourceIds.resourceIdSmallS, MiscResourceIds.resourceIdSmallT,
				MiscResourceIds.resourceIdSmallU, MiscResourceIds.resourceIdSmallV, MiscResourceIds.resourceIdSmallW, MiscResourceIds.resourceIdSmallX,
				MiscResourceIds.resourceIdSmallY, MiscResourceIds.resourceIdSmallZ, MiscResourceIds.resourceIdA, MiscResourceIds.resourceIdB,
				MiscResourceIds.resourceIdC, MiscResourceIds.resourceIdD, MiscResourceIds.resourceIdE, MiscResourceIds.resourceIdF,
				MiscResourceIds.resourceIdG, MiscResourceIds.resourceIdH, MiscResourceIds.resourceIdI, MiscResourceIds.resourceIdJ,
				MiscResourceIds.resourceIdK, MiscResourceIds.resourceIdL, MiscResourceIds.resourceIdM, MiscResourceIds.resourceIdN,
				MiscResourceIds.resourceIdO, MiscResourceIds.resourceIdP, MiscResourceIds.resourceIdQ, MiscResourceIds.resourceIdR,
				MiscResourceIds.resourceIdS, MiscResourceIds.resourceIdT, MiscResourceIds.resourceIdU, MiscResourceIds.resourceIdV,
				MiscResourceIds.resourceIdW, MiscResourceIds.resourceIdX, MiscResourceIds.resourceIdY, MiscResourceIds.resourceIdZ
        };
		
		// resIds must keep 52 entries in this order, because position i decides which texture name
		// receives each bitmap.
		for (int i = 0; i < 52; i++) {
			Bitmap image = BitmapFactory.decodeResource(context.getResources(), resIds[i]);
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureIds[i]);
	        // With GL_LINEAR rather than a mipmap mode as the minifying filter, the single level 0
	        // is enough for the texture to be sampled.
	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
	                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
	                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
	        // Uploads the bitmap as level 0 in its own format. GL holds its own copy afterwards,
	        // so the bitmap can be recycled straight away.
	        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
	        image.recycle();
		}
        // Index 2 is exposed as digits rather than as a numbered field. The assignments below
        // follow the same index-to-field order, except that index 17 is named badge.
        texture0 = textureIds[0];
        texture1 = textureIds[1];
        digits = textureIds[2];
        // Eleven equal slices across the full height
        for (int i = 0; i < quadX.length; i++) {
        	// For example, i=3 gives quadX 3/11 ≈ 0.273 and quadX2 4/11 ≈ 0.364; U stays 0 and V
        	// stays 1 for every slice.
        	quadX[i] = i/11f;
        	quadU[i] = 0.0f;
        	quadY[i] = i/11f;
        	quadV[i] = 1.0f;
            
            quadX2[i] = (i+1)/11f;
            quadU2[i] = 0.0f;
            quadY2[i] = (i+1)/11f;
            quadV2[i] = 1.0f;
        }
        texture3 = textureIds[3];
        texture4 = textureIds[4];
        texture5 = textureIds[5];
        texture6 = textureIds[6];
        texture7 = textureIds[7];
        texture8 = textureIds[8];
        texture9 = textureIds[9];
        texture10 = textureIds[10];
        texture11 = textureIds[11];
        texture12 = textureIds[12];
        texture13 = textureIds[13];
        texture14 = textureIds[14];
        texture15 = textureIds[15];
        texture16 = textureIds[16];
        badge = textureIds[17];
        texture18 = textureIds[18];
        texture19 = textureIds[19];
        texture20 = textureIds[20];
        texture21 = textureIds[21];
        texture22 = textureIds[22];
        texture23 = textureIds[23];
        texture24 = textureIds[24];
        texture25 = textureIds[25];
        texture26 = textureIds[26];
        texture27 = textureIds[27];
        texture28 = textureIds[28];
        texture29 = textureIds[29];
        texture30 = textureIds[30];
        texture31 = textureIds[31];
        texture32 = textureIds[32];
        texture33 = textureIds[33];
        texture34 = textureIds[34];
        texture35 = textureIds[35];
        texture36 = textureIds[36];
        texture37 = textureIds[37];
        texture38 = textureIds[38];
        texture39 = textureIds[39];
        texture40 = textureIds[40];
        texture41 = textureIds[41];
        texture42 = textureIds[42];
        texture43 = textureIds[43];
        texture44 = textureIds[44];
        texture45 = textureIds[45];
        texture46 = textureIds[46];
        texture47 = textureIds[47];
        texture48 = textureIds[48];
        texture49 = textureIds[49];
        texture50 = textureIds[50];
        texture51 = textureIds[51];
    }
	
	public void loadMenuTextures(Context context) {
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		// Each call creates two new names, so calling it again makes new textures; ButtonPanel
		// guards the call with MatrixHolder.menuTexturesLoaded.
		GLES20.glGenTextures(2, menuTextureIds, 0);
		int[] resIds = new int[] {
				MiscResourceIds.resourceIdSmallA0, MiscResourceIds.resourceIdSmallB0
        };
		
		for (int i = 0; i < 2; i++) {
			Bitmap image = BitmapFactory.decodeResource(context.getResources(), resIds[i]);
	        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, menuTextureIds[i]);
	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
	                GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
	        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,
	                GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
	        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, image, 0);
	        image.recycle();
		}
        cards = menuTextureIds[0];
        menuTexture1 = menuTextureIds[1];
        // Grid of 13 columns, each row 0.2 high
        for (int i = 0; i < vertexX.length; i++) {
        	// Each branch fills one row of 13 cells: row r uses X from (i-13r)/13 to (i+1-13r)/13,
        	// with bounds 0.2r and 0.2(r+1). For example, i=27 is in row 2 and gives X 1/13 to
        	// 2/13, U 0.4 and V 0.6.
        	if (i < 13) {
            	vertexX[i] = i/13f;
                vertexU0[i] = 0.0f;
                vertexY[i] = i/13f;
                vertexV0[i] = 0.2f;
                
                vertexX2[i] = (i+1)/13f;
                vertexU2[i] = 0.0f;
                vertexY2[i] = (i+1)/13f;
                vertexV2[i] = 0.2f;
        	}
        	else if (i < 26) {
            	vertexX[i] = (i-13)/13f;
                vertexU0[i] = 0.2f;
                vertexY[i] = (i-13)/13f;
                vertexV0[i] = 0.4f;
                
                vertexX2[i] = (i+1-13)/13f;
                vertexU2[i] = 0.2f;
                vertexY2[i] = (i+1-13)/13f;
                vertexV2[i] = 0.4f;
        	}
        	else if (i < 39) { 
            	vertexX[i] = (i-26)/13f;
                vertexU0[i] = 0.4f;
                vertexY[i] = (i-26)/13f;
                vertexV0[i] = 0.6f;
                
                vertexX2[i] = (i+1-26)/13f;
                vertexU2[i] = 0.4f;
                vertexY2[i] = (i+1-26)/13f;
                vertexV2[i] = 0.6f;
        	}
        	else if (i < 52) { 
            	vertexX[i] = (i-39)/13f;
                vertexU0[i] = 0.6f;
                vertexY[i] = (i-39)/13f;
                vertexV0[i] = 0.8f;
                
                vertexX2[i] = (i+1-39)/13f;
                vertexU2[i] = 0.6f;
                vertexY2[i] = (i+1-39)/13f;
                vertexV2[i] = 0.8f;
        	}
        } 
        // Applies the grid's offset of 52 to indices 0 to 2, so i=0 gives nodeX -52/13 = -4.0 and
        // nodeX2 -51/13 ≈ -3.92.
        for (int i = 0; i < nodeX.length; i++) {
        	nodeX[i] = (i - 52)/13f;
        	nodeU[i] = 0.8f;
        	nodeY[i] = (i - 52)/13f;
        	nodeV[i] = 1.0f;
            
            nodeX2[i] = (i+1 - 52)/13f;
            nodeU2[i] = 0.8f;
            nodeY2[i] = (i+1 - 52)/13f;
            nodeV2[i] = 1.0f;
        }
        scale1 = 1f;
        scale2 = 1f;
        scale3 = 1f;
        scale4 = 1f;
        scale5 = 1f;
        scale6 = 1f;
        scale7 = 1f;
        scale8 = 1f;
    }

}
