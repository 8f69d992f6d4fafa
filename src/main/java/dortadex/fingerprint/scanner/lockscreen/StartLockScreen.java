/*
 * Starts MyService and finishes at once, so launching it only starts the service and never shows a
 * screen.
 */
package dortadex.fingerprint.scanner.lockscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StartLockScreen extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startService(new Intent(this, MyService.class));
		finish();
	}

}
