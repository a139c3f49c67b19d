/*
 * Runs a GLSurfaceView renderer on the GL thread. It uploads the photo once as a texture, can pass
 * it through an android.media.effect Effect into a second texture, and draws the result
 * letterboxed. The UI and GL threads share only the panel's volatile effect name and the photo.
 * Saving copies the view's pixels, through PixelCopy on API 24 and later or through glReadPixels
 * on the GL thread before that, and then polls on the main thread until the copy appears.
 */
package zalledex.girls.photo.editor.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.effect.Effect;
import android.media.effect.EffectContext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;

import app.editor.listeners.ActivityHolderListener;
import app.editor.listeners.BackgroundOpenListener;
import app.editor.listeners.BitmapCaptureRunnable;
import app.editor.listeners.PixelCopyListener;
import app.editor.listeners.SaveClickListener;
import app.image.BitmapCache;
import base.BaseActivity;
import widget.EffectPanel;
import zalledex.girls.photo.editor.R;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the photo at BitmapCache.path in a GLSurfaceView with the effect chosen in the EffectPanel;
 * save copies the view into BitmapCache and returns RESULT_OK to BackgroundActivity.
 */
public class EffectActivity extends BaseActivity implements GLSurfaceView.Renderer {
    public static Bitmap capturedBitmap;
    public GLSurfaceView effectView;
    public EffectPanel effectPanel;
    public Bitmap photo;
    // GL state, used on the GL thread only.
    private final int[] textures = new int[2];
    private int program;
    private EffectContext effectContext;
    private Effect effect;
    private String effectName;
    private FloatBuffer quad;
    /**
     * x, y, width and height in pixels, set in onSurfaceChanged and applied on each frame.
     */
    private final int[] viewport = new int[4];

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_effect);
        photo = BitmapFactory.decodeFile(BitmapCache.getInstance().path);
        // Emptied on each trip, so BackgroundActivity's result 86 finds a bitmap only after a save here.
        BitmapCache.getInstance().bitmap = null;
        effectView = findViewById(R.id.effectView);
        // GLSurfaceView requires the client version to be set before setRenderer, and the shaders
        // below are written for GLES 2.0.
        effectView.setEGLContextClientVersion(2);
        // The default continuous render mode keeps calling onDrawFrame, which is how a panel tap
        // reaches the screen without a render request.
        effectView.setRenderer(this);
        effectPanel = findViewById(R.id.effectPanel);
        effectPanel.setListener(new ActivityHolderListener(this));
        findViewById(R.id.effect_save).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.effect_back).setOnClickListener(new BackgroundOpenListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        effectView.onResume();
    }

    @Override
    protected void onPause() {
        // GLSurfaceView must follow the activity's lifecycle; when the context is lost during a
        // pause, onSurfaceCreated rebuilds the textures and program.
        effectView.onPause();
        super.onPause();
    }

    public void saveMemes(GLSurfaceView view) {
        if (Build.VERSION.SDK_INT >= 24) {
            capturedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            HandlerThread handlerThread = new HandlerThread("PixelCopier");
            handlerThread.start();
            PixelCopy.request(view, capturedBitmap, new PixelCopyListener(this, handlerThread), new Handler(handlerThread.getLooper()));
        } else {
            // Before API 24 the capture is queued on the GL thread, where glReadPixels can read
            // the current frame.
            view.queueEvent(new BitmapCaptureRunnable(this));
        }
        view.postDelayed(this::returnWhenSaved, 100);
    }

    // The listeners put the copy into BitmapCache on their own threads; BackgroundActivity reads it on result 86.
    void returnWhenSaved() {
        // Checks every 100 ms: if the copy lands after 250 ms, the checks at 100 and 200 ms post
        // again and the check at 300 ms returns RESULT_OK.
        if (BitmapCache.getInstance().bitmap == null) {
            effectView.postDelayed(this::returnWhenSaved, 100);
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    /**
     * x and y are GL window coordinates, with the origin at the bottom left.
     */
    public Bitmap createBitmapFromGL(int x, int y, int w, int h, GL10 gl) {
        int[] rgba = new int[w * h];
        int[] argb = new int[w * h];
        gl.glReadPixels(x, y, w, h, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, IntBuffer.wrap(rgba));
        // GL rows run bottom-up and each int holds the bytes R,G,B,A: flip rows and swap R with B.
        for (int i = 0; i < h; i++) {
            for (int j = 0; j < w; j++) {
                int p = rgba[i * w + j];
                // Read as 0xAABBGGRR, the mask keeps A and G while the shifts swap R and B: opaque
                // red 0xff0000ff becomes 0xffff0000. The & 0xff drops the sign bits that >> copies
                // in. Row i goes to row h - i - 1, so with h = 3 row 0 becomes row 2.
                argb[(h - i - 1) * w + j] = (p & 0xff00ff00) | ((p << 16) & 0xff0000) | ((p >> 16) & 0xff);
            }
        }
        return Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // In GLES 2.0 a texture whose size is not a power of two needs clamp-to-edge wrapping and
        // no mipmap filter, and these settings give both textures that.
        GLES20.glGenTextures(2, textures, 0);
        for (int texture : textures) {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, photo, 0);
        program = GLES20.glCreateProgram();
        // The single attribute a carries the position in xy and the texture coordinate in zw, so
        // one four-float stream feeds both.
        GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER,
                "attribute vec4 a;varying vec2 t;void main(){gl_Position=vec4(a.xy,0.0,1.0);t=a.zw;}"));
        GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER,
                "precision mediump float;uniform sampler2D s;varying vec2 t;void main(){gl_FragColor=texture2D(s,t);}"));
        GLES20.glLinkProgram(program);
        // x, y, u, v per corner; v runs down as the bitmap's rows do.
        float[] corners = {-1, -1, 0, 1, 1, -1, 1, 1, -1, 1, 0, 0, 1, 1, 1, 0};
        // glVertexAttribPointer needs a direct buffer in native order: 16 floats of 4 bytes each,
        // 64 bytes. The corner (-1, -1) gets v = 1, the bitmap's last row, so the photo appears
        // upright.
        quad = ByteBuffer.allocateDirect(corners.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(corners);
        // The EffectContext binds to the context current on this thread; clearing effect and
        // effectName makes onDrawFrame create the chosen effect again inside it.
        effectContext = EffectContext.createWithCurrentGlContext();
        effect = null;
        effectName = null;
    }

    private static int shader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Fits the photo into the view, keeping its aspect ratio.
        float scale = Math.min((float) width / photo.getWidth(), (float) height / photo.getHeight());
        int w = (int) (photo.getWidth() * scale);
        int h = (int) (photo.getHeight() * scale);
        // A 1000x500 photo in a 1080x1920 view gives scale min(1.08, 3.84) = 1.08, a 1080x540
        // image and the viewport (0, 690, 1080, 540).
        viewport[0] = (width - w) / 2;
        viewport[1] = (height - h) / 2;
        viewport[2] = w;
        viewport[3] = h;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        String chosen = effectPanel.effect;
        // An Effect is created only when the name changes, and choosing None keeps the old one, so
        // the sequence Sepia, None, Sepia creates Sepia only once.
        if (chosen != null && !chosen.equals(effectName)) {
            if (effect != null) {
                effect.release();
            }
            effect = effectContext.getFactory().createEffect(chosen);
            effectName = chosen;
        }
        int texture = textures[0];
        if (chosen != null) {
            effect.apply(textures[0], photo.getWidth(), photo.getHeight(), textures[1]);
            texture = textures[1];
        }
        // The effect draws into its own framebuffer and viewport: draw to the view's again.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
        GLES20.glClearColor(0, 0, 0, 1);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        int a = GLES20.glGetAttribLocation(program, "a");
        GLES20.glEnableVertexAttribArray(a);
        // glVertexAttribPointer reads from the buffer's current position, so the buffer is rewound
        // on each frame.
        quad.position(0);
        GLES20.glVertexAttribPointer(a, 4, GLES20.GL_FLOAT, false, 0, quad);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
    }
}
