package nl.belvetor.free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * SplashScreen Class
 */
public class SplashScreen extends Activity {
	// Set Flag
	protected volatile boolean _active = true;
	// Set Splash Screen Duration in Milliseconds (here 3000 Milliseconds or 3 Seconds)
	protected int _splashTime = 3000;
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splashscreen);
		// WebView Layout
		final WebView webView = findViewById(R.id.splashscreen);
		// Do not show ScrollBar
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// Load URL
		webView.loadUrl("file:///android_asset/lokmarbol.htm");
		// Thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// waited only grows while _active is true, so clearing _active ends the loop
					// at the next 100 ms tick. 3000 ms allows at most 30 ticks.
					while(_active && (waited < _splashTime)) {
						sleep(100);
						if(_active) {
							waited += 100;
						}
					}
				} catch(Exception e) {
					
				} finally {
					// This sits in finally so the main activity opens even when the sleep is
					// interrupted, but not once this splash is gone (back, or rotated into a new one).
					if(_active) {
					startActivity(new Intent(SplashScreen.this,
					BelvetorActivity.class));
					finish();
					}
					}
				}
			};
			splashThread.start();
	}

	@Override
	protected void onDestroy() {
		_active = false;
		super.onDestroy();
	}
}
