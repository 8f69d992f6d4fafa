/*
 * Helpers that act for the user or the platform in Robolectric tests. They read the app's
 * preference file and pop the next started intent. They find a view by its text, click it, and run
 * the main looper so the click's effects show. They keep the looper running while background work
 * finishes, and they drive a camera preview's surface callbacks. SurfaceWithPreview, once
 * registered as SurfaceView's shadow, gives every SurfaceView a PreviewHolder; showPreview depends
 * on that cast and throws ClassCastException without it.
 */
package dortadex.fingerprint.scanner.lockscreen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

// What the tests do as a user or as the platform would.
final class Screens {
    private Screens() {
    }

    static SharedPreferences settings() {
        // This is the preference file the settings screen writes set_background and count to.
        return RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE);
    }

    /** The class, or else the address, of the next activity the app started; null when none. */
    static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // getNextStartedActivity removes the intent from the queue. An explicit intent yields its
        // class name, and an implicit one, such as a market link, yields its data string.
        return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getDataString();
    }

    /** Clicks the view that shows the given word, as a finger would. */
    static void click(View root, String word) {
        View view = find(root, word);
        if (view == null) {
            throw new AssertionError("no view shows " + word);
        }
        view.performClick();
        // Idling runs the tasks the click posted, so toasts, preference writes and started
        // activities are in place when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String word) {
        // contentEquals needs the whole text to match exactly, case included. The search is
        // depth-first, so the first match in child order wins.
        if (view instanceof TextView && word.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), word);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Runs the main looper while background work goes on, until done holds or 10 s pass. */
    static void settle(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms bound the wait at 10 s. The loop ends quietly either way, so callers
        // must check done themselves.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A last idle runs anything posted between the final check and now.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Plays the platform's part for a camera preview: the preview's surface is made and sized, and
     * the camera the screen opened is handed back.
     */
    static Camera showPreview(Activity screen) {
        PreviewHolder holder = (PreviewHolder) ((SurfaceView) screen.findViewById(R.id.preview)).getHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            // The callbacks the screen registered through getHolder get surfaceCreated first, then
            // a change to format 0 at 320 by 470.
            callback.surfaceCreated(holder);
        }
        holder.emitSurfaceChanged(0, 320, 470);
        // Reads the screen's private field named camera by reflection; the field must exist under
        // that exact name.
        return ReflectionHelpers.getField(screen, "camera");
    }

    /** Robolectric's surface holder has no Surface, which a camera preview needs: this one has. */
    static class PreviewHolder extends ShadowSurfaceView.FakeSurfaceHolder {
        /**
         * Backed by a SurfaceTexture so the holder can give out a real Surface that a camera
         * preview can use.
         */
        private final Surface surface = new Surface(new SurfaceTexture(false));

        @Override
        public Surface getSurface() {
            return surface;
        }
    }

    @Implements(SurfaceView.class)
    public static class SurfaceWithPreview extends ShadowSurfaceView {
        private final PreviewHolder holder = new PreviewHolder();

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            return holder;
        }

        @Override
        public FakeSurfaceHolder getFakeSurfaceHolder() {
            // Both methods return one holder, so the callbacks the app adds through getHolder are
            // the ones showPreview fires.
            return holder;
        }
    }
}
