/*
 * WallpaperEngine calls prepareFrames once from its onCreate and advanceFrame after every draw
 * attempt.
 */
package dortadex.fingerprint.scanner.lockscreen;

// What the live wallpaper's engine asks of its service: set up the frames, then step through them.
interface FrameCallback {
    void prepareFrames();

    void advanceFrame();
}
