/*
 * Configuration activity the widget host starts when one of these widgets is placed. It reads the
 * widget id, pushes a layout chosen from the provider's class name, and returns a result that
 * carries that id. The widget is refused with a toast when the stored dienst or datum preference
 * is empty, or when the platform is FROYO or older. Otherwise the JavaScriptInterface redraws the
 * widget and the result is OK.
 */
package nl.belvetor.free;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.Toast;

public class MyWidgetConfigure extends Activity {
	/**
	 * Stays invalid when the launching intent has no extras or no id, and the activity then closes
	 * before it touches the widget manager.
	 */
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	Context context;
	JavaScriptInterface js;
	Intent resultValue;
	String widgetProvider;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			context = MyWidgetConfigure.this;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 
				AppWidgetManager.INVALID_APPWIDGET_ID);
			}
			if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
				finish();
				return;
			}

			widgetProvider = AppWidgetManager.getInstance(getBaseContext()).getAppWidgetInfo(mAppWidgetId).provider.toString();
			AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
			// Providers are matched by substring of their component name. A provider matching none
			// of the four names keeps this 4x3 layout.
			RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mywidget4x3);
			if(widgetProvider.contains("mywidget2x2Provider")) {
				views = new RemoteViews(context.getPackageName(), R.layout.mywidget2x2);
			} else if(widgetProvider.contains("mywidget3x2Provider")) {
				views = new RemoteViews(context.getPackageName(), R.layout.mywidget3x2);
			} else if(widgetProvider.contains("mywidget3x3Provider")) {
				views = new RemoteViews(context.getPackageName(), R.layout.mywidget3x3);
			} else if(widgetProvider.contains("mywidget4x3Provider")) {
				views = new RemoteViews(context.getPackageName(), R.layout.mywidget4x3);
			} 
			appWidgetManager.updateAppWidget(mAppWidgetId, views);
			
			// Return the result
			resultValue = new Intent();
			// The host expects the widget id in the result for both outcomes. A cancelled result
			// makes the host drop the newly placed widget.
			resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
			js = new JavaScriptInterface(context);
			if(js.getpref("dienst").length() == 0 || js.getpref("datum").length() == 0) {
				String lang = js.gettaal();
				Toast.makeText(context,js.interpreter(lang,"widConfig"), Toast.LENGTH_LONG).show();
				setResult(RESULT_CANCELED, resultValue);
			} else {
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
					String lang = js.gettaal();
					Toast.makeText(context,js.interpreter(lang,"widErr23"), Toast.LENGTH_LONG).show();
					setResult(RESULT_CANCELED, resultValue);
				} else {
					Toast.makeText(context,"Show me the Widget", Toast.LENGTH_LONG).show();
					js.updatewidget(widgetProvider);
					setResult(RESULT_OK, resultValue);
				}
			}
			finish();
		}
}
