/*
 * Draws textured, alpha-blended triangles with a small OpenGL ES 2.0 program. initShaders must run
 * first on the GL thread: it compiles and links both shaders, takes the projection array and
 * creates the single vertex buffer. Each drawSprite call then re-uploads its vertices into that
 * buffer, binds the texture, sets uMVPMatrix and draws. Afterwards it unbinds everything, leaving
 * program 0 in use.
 */
package com.cyrerel.seven;

import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

class SpriteRenderer {
    /**
     * Holds one buffer name from glGenBuffers in initShaders, and every drawSprite upload
     * overwrites that buffer's contents.
     */
    int[] bufferIds = new int[1];
    private int positionAttrib;
    private int textureUvAttrib;
    private int programId;
    private int textureUniform;
    private int colorAttrib;
    /**
     * initShaders makes this the same array object as MatrixHolder.viewProjection, so in-place
     * changes to that array reach later draws.
     */
    private float[] mvpMatrix = new float[16];

    /**
     * vertexCount counts quads of 6 vertices with 5 floats each, x y z then u v. For example,
     * vertexCount 2 copies 60 floats into a 240-byte direct buffer. vertices must hold at least
     * that many floats, or arraycopy throws.
     */
    private void uploadVertices(int programId, int vertexCount, float[] vertices) {
        int floatCount = 5 * 6 * vertexCount;
        ByteBuffer byteBuffer;
        FloatBuffer floatBuffer;
        int vertexDataSize;
        float[] vertexBuffer = new float[floatCount];
        System.arraycopy(vertices, 0, vertexBuffer, 0, floatCount);
        vertexDataSize = 4 * floatCount;
        byteBuffer = ByteBuffer.allocateDirect(vertexDataSize);
        byteBuffer.order(ByteOrder.nativeOrder());
        floatBuffer = byteBuffer.asFloatBuffer();
        floatBuffer.put(vertexBuffer);
        ((Buffer) floatBuffer).position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, this.bufferIds[0]);
        // limit() * 4 is the byte size of the buffer after position(0) rewound it, so glBufferData
        // reads from the first float.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, floatBuffer.limit() * 4, floatBuffer, GLES20.GL_STATIC_DRAW);
        // With a 20-byte stride, position is 3 floats at offset 0 and the UV is 2 floats at offset
        // 12.
        int stride = 4 * 5;
        this.positionAttrib = GLES20.glGetAttribLocation(programId, "a_Position");
        GLES20.glVertexAttribPointer(this.positionAttrib, 3, GLES20.GL_FLOAT, false, stride, 0);
        GLES20.glEnableVertexAttribArray(this.positionAttrib);
        this.textureUvAttrib = GLES20.glGetAttribLocation(programId, "a_Texture_UV");
        GLES20.glVertexAttribPointer(this.textureUvAttrib, 2, GLES20.GL_FLOAT, false, stride, 12);
        GLES20.glEnableVertexAttribArray(this.textureUvAttrib);
    }

    /**
     * Points the sampler at unit 0 and binds the texture to whichever unit is active; no
     * glActiveTexture call is made here.
     */
    private void bindTexture(int textureId) {
        this.textureUniform = GLES20.glGetUniformLocation(this.programId, "u_Texture0");
        GLES20.glUniform1i(this.textureUniform, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
    }

    void initShaders() {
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
        final String fragmentShader =
                "precision mediump float;" +
                        "uniform sampler2D u_Texture0;" +
                        "varying vec2 v_Texture_UV;" +
                        "varying vec4 v_Color;" +
                        "void main() {" +
                        "gl_FragColor = v_Color * texture2D(u_Texture0, v_Texture_UV);" +
                        "}";
        mvpMatrix = MatrixHolder.viewProjection;
        int vertexShaderId = GLES20.glCreateShader(GLES20.GL_VERTEX_SHADER);
        int fragmentShaderId = GLES20.glCreateShader(GLES20.GL_FRAGMENT_SHADER);
        GLES20.glShaderSource(vertexShaderId, vertexShader);
        GLES20.glCompileShader(vertexShaderId);
        GLES20.glShaderSource(fragmentShaderId, fragmentShader);
        GLES20.glCompileShader(fragmentShaderId);
        this.programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(this.programId, vertexShaderId);
        GLES20.glAttachShader(this.programId, fragmentShaderId);
        GLES20.glLinkProgram(this.programId);
        GLES20.glUseProgram(this.programId);
        this.positionAttrib = GLES20.glGetAttribLocation(this.programId, "a_Position");
        this.textureUvAttrib = GLES20.glGetAttribLocation(this.programId, "a_Texture_UV");
        this.textureUniform = GLES20.glGetUniformLocation(this.programId, "u_Texture0");
        this.colorAttrib = GLES20.glGetAttribLocation(this.programId, "a_Color");
        // a_Color starts as opaque black, which would draw the first quad black.
        GLES20.glVertexAttrib4f(this.colorAttrib, 1.0f, 1.0f, 1.0f, 1.0f);
        // The buffer name is generated once and reused by every draw.
        GLES20.glGenBuffers(1, this.bufferIds, 0);
    }

    /**
     * Sets up and tears down the whole program state on each call. The model matrix is identity,
     * so the uploaded matrix equals the shared projection.
     */
    void drawSprite(int textureId, int vertexCount, float[] vertices) {
        GLES20.glUseProgram(this.programId);
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glEnable(GLES20.GL_ALPHA);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        float[] mvpMatrix = new float[16];
        float[] modelMatrix = new float[16];
        int programId = this.programId;
        uploadVertices(programId, vertexCount, vertices);
        bindTexture(textureId);
        int mvpMatrixHandle = GLES20.glGetUniformLocation(programId, "uMVPMatrix");
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.multiplyMM(mvpMatrix, 0, this.mvpMatrix, 0, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(mvpMatrixHandle, 1, false, mvpMatrix, 0);
        // Draws 6 vertices per quad, so vertexCount 2 draws 12 vertices, which is 4 triangles.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLES, 0, vertexCount * 6);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glDisableVertexAttribArray(this.positionAttrib);
        // Restores the constant white color after the draw, the same value initShaders set.
        GLES20.glVertexAttrib4f(this.colorAttrib, 1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glDisableVertexAttribArray(this.textureUvAttrib);
        GLES20.glUseProgram(0);
    }
}
