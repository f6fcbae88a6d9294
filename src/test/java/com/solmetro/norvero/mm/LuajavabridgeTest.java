/*
 * Robolectric tests of the Luajavabridge activity; a fresh activity is set up before each test.
 * What reached Lua is checked through the log lines the Cocos2dxLuaJavaBridge class writes for
 * each call and release of a Lua function id. The dialog tests call the static bridge methods,
 * idle the main looper so posted work has run, then press buttons and read the logs.
 */
package com.solmetro.norvero.mm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import net.lanralor.sdk.AppInfo;
import net.lanralor.sdk.CallbackHandler.OnInitCallback;
import net.lanralor.sdk.GoodSDK;
import net.lanralor.sdk.platform.YiDongMMPlatform;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class LuajavabridgeTest {
	private Luajavabridge activity;

	@Before
	public void setUp() {
		// setupActivity runs create, start and resume, so GoodSDK has already been initialised
		// when each test body starts.
		activity = Robolectric.setupActivity(Luajavabridge.class);
	}

	/** What was logged under the tag; the engine's bridge logs what reached Lua. */
	static List<String> logs(String tag) {
		// Only the messages are kept, in logging order, so a test can compare the whole sequence
		// at once.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	private AlertDialog showAlert() {
		Luajavabridge.showAlertDialog("标题", "内容", 7);
		// Idling the main looper runs work the bridge posted, so the dialog exists before it is
		// fetched.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		// Idling after the click lets the button's handler reach the Lua bridge before the logs
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startInitsThroughTheMMPlatform() {
		// Start-up first showed a ProgressDialog, and it is already closed once setup returns;
		// init ended in INIT_SUCC through YiDongMMPlatform.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertTrue(GoodSDK.platform instanceof YiDongMMPlatform);
		assertEquals(GoodSDK.INIT_SUCC, GoodSDK.getInitStatus());
	}

	@Test
	public void otherPlatformReportsInitFailure() {
		AppInfo appInfo = new AppInfo();
		// This platform id is not supported, and the expected failure message names it as 2.
		appInfo.setPlatformId(GoodSDK.PLATFORM_TELEC);
		// A one-element array lets the anonymous callback hand its message to the test. The
		// assertion right after the call relies on this failure being reported before init
		// returns.
		final String[] failure = new String[1];
		GoodSDK.init(activity, appInfo, new OnInitCallback() {

			@Override
			public void onSuccess() {
			}

			@Override
			public void onFailure(int status, String msg) {
				failure[0] = msg;
			}
		});
		assertEquals("unsupported platform 2", failure[0]);
		assertEquals(GoodSDK.INIT_FAIL, GoodSDK.getInitStatus());
	}

	@Test
	public void alertOkAndCancelReachLua() {
		press(showAlert(), AlertDialog.BUTTON_POSITIVE);
		press(showAlert(), AlertDialog.BUTTON_NEGATIVE);
		// Each press gives one call carrying the button's word and then a release of the same id,
		// 7, in that order.
		assertEquals(List.of("call 7 \"ok\"", "release 7", "call 7 \"cancel\"", "release 7"), logs("Cocos2dxLuaJavaBridge"));
	}

	@Test
	public void shakeVibrates100ms() {
		Luajavabridge.shake();
		shadowOf(Looper.getMainLooper()).idle();
		Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertTrue(shadowOf(vibrator).isVibrating());
		// The vibration must be for exactly 100 ms.
		assertEquals(100, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void backKeyDestroysTheSdkAndFinishes() {
		// A full down and up pair is dispatched, as a real key press gives both.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// The platform's onDestroy log line shows the SDK passed destroy on to YiDongMMPlatform;
		// LogUtil writes that line only while Config.DEBUG is true.
		assertTrue(logs("YiDongMMPlatform").contains("onDestroy()"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void exitOnlyOnOk() {
		// onBack asks first: cancel must leave the activity running, and only a second onBack
		// confirmed with ok finishes it.
		Luajavabridge.onBack();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否确定退出?", shadowOf(dialog).getMessage());
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
		Luajavabridge.onBack();
		shadowOf(Looper.getMainLooper()).idle();
		press((AlertDialog) ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}
}
