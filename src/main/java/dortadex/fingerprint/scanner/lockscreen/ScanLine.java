/*
 * A plain holder: set overwrites all five fields at once and does no movement itself.
 */
package dortadex.fingerprint.scanner.lockscreen;

// Position of the scan bar that passes over the print, with the values it was set up with.
class ScanLine {
	float x, y;
	float dx, dy;
	boolean visible;

	void set(float x, float y, float dx, float dy, boolean visible) {
		this.x = x;
		this.y = y;
		this.dx = dx;
		this.dy = dy;
		this.visible = visible;
	}
}
