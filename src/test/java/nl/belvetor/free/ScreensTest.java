/*
 * Checks the start-up path: the splash page, the delayed start of the main screen, and that
 * screen's settings page and bridges. Host.splashRunsOut waits in real time until the splash
 * finishes and returns the intent it started. The tests therefore sleep and measure the wall
 * clock.
 */
package nl.belvetor.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The splash, then the main screen with its page and bridge. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

	@Test
	public void splashShowsItsPageThenOpensTheMainScreen() throws Exception {
		long start = System.currentTimeMillis();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		WebView page = splash.findViewById(R.id.splashscreen);
		assertEquals("file:///android_asset/lokmarbol.htm", shadowOf(page).getLastLoadedUrl());
		Intent next = Host.splashRunsOut(splash);
		// Measured from before setup, the splash waits close to three seconds before it starts the
		// main screen.
		assertTrue(System.currentTimeMillis() - start >= 2900);
		assertEquals(BelvetorActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void splashOpensTheMainScreenOnceAfterRotationAndNotAfterBack() throws Exception {
		ActivityController<SplashScreen> rotated = Robolectric.buildActivity(SplashScreen.class).setup();
		// recreate stands in for a rotation: the first instance is destroyed and a second takes
		// its place.
		SplashScreen splash = rotated.recreate().get();
		assertEquals(BelvetorActivity.class.getName(), Host.splashRunsOut(splash).getComponent().getClassName());
		// After the one start has been taken, a further wait must bring no second one from the old
		// instance.
		Thread.sleep(300);
		assertNull(shadowOf(splash).getNextStartedActivity());

		ActivityController<SplashScreen> left = Robolectric.buildActivity(SplashScreen.class).setup();
		// Leaving with back and then destroying must cancel the pending start, even after longer
		// than the splash delay.
		left.get().onBackPressed();
		left.pause().stop().destroy();
		Thread.sleep(3500);
		assertNull(shadowOf(left.get()).getNextStartedActivity());
	}

	@Test
	public void mainScreenShowsTheSettingsPageWithTheBridge() throws Exception {
		BelvetorActivity main = Host.mainScreen();
		WebView page = Host.page(main);
		String url = shadowOf(page).getLastLoadedUrl();
		assertTrue(url.startsWith("file:///android_asset/"));
		// Opening the asset throws if the loaded URL names a file that is not among the app's
		// assets.
		main.getAssets().open(url.substring("file:///android_asset/".length())).close();
		assertTrue(page.getSettings().getJavaScriptEnabled());
		assertTrue(Host.bridge(main) instanceof JavaScriptInterface);
		// The purchase bridge is the activity itself, not a separate object.
		assertSame(main, shadowOf(page).getJavascriptInterface("Winkel"));
	}
}
