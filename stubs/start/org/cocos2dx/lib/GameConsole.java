/*
 * main runs the play test through JUnit, prints each failure's trace and exits with 0 only when
 * the run succeeded. play sets up the activity, then, for each nonblank line, calls run and then
 * report; when a command throws, its cause or message is printed and the loop goes on. report
 * first idles the main looper so that posted work shows. It then prints only what is new since the
 * counters and last-seen dialog kept in fields, lets each vibration's duration pass on the looper,
 * and reads Lua calls from log entries tagged with Cocos2dxLuaJavaBridge's simple name.
 */
package org.cocos2dx.lib;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.KeyEvent;

import com.solmetro.norvero.mm.Luajavabridge;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import net.lanralor.sdk.GoodSDK;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVibrator;

/**
 * Console start, in the engine's place: launches Luajavabridge under Robolectric (the Android
 * host) and plays the engine's Lua side and the player from standard input, a line at a time:
 * "method args" calls that public static method of Luajavabridge as the Lua scripts do
 * (function ids as ints), "ok" and "cancel" press the showing dialog's buttons, "back" presses the
 * back key, "quit" or the end of input pauses, stops and destroys the activity. After each line it
 * prints what the player sees and what reached Lua.
 */
@RunWith(RobolectricTestRunner.class)
public class GameConsole {
	private ActivityController<Luajavabridge> controller;
	private int toastsSeen;
	private int luaCallsSeen;
	private Dialog dialogSeen;
	private boolean finishingSeen;

	public static void main(String[] args) {
		Result result = JUnitCore.runClasses(GameConsole.class);
		for (Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		controller = Robolectric.buildActivity(Luajavabridge.class).setup();
		System.out.println("init: " + (GoodSDK.getInitStatus() == GoodSDK.INIT_SUCC ? "succeeded" : "failed"));
		report();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit");) {
			if (line.isBlank()) {
				continue;
			}
			System.out.println("> " + line.trim());
			try {
				run(line.trim().split("\\s+"));
			} catch (InvocationTargetException e) {
				System.out.println("can't run " + line.trim() + ": " + e.getCause());
			} catch (Exception e) {
				System.out.println("can't run " + line.trim() + ": " + e.getMessage());
			}
			report();
		}
		controller.pause().stop().destroy();
		report();
	}

	private void run(String[] words) throws Exception {
		switch (words[0]) {
		case "ok":
			press(BUTTON_POSITIVE);
			return;
		case "cancel":
			press(BUTTON_NEGATIVE);
			return;
		case "back":
			controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			controller.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			return;
		}
		for (Method method : Luajavabridge.class.getMethods()) {
			if (method.getName().equals(words[0]) && Modifier.isStatic(method.getModifiers())
					&& method.getParameterCount() == words.length - 1) {
				Object[] values = new Object[words.length - 1];
				for (int i = 0; i < values.length; i++) {
					values[i] = method.getParameterTypes()[i] == int.class ? Integer.valueOf(words[i + 1]) : words[i + 1];
				}
				method.invoke(null, values);
				return;
			}
		}
		throw new NoSuchMethodException("no such command or Luajavabridge method with " + (words.length - 1) + " arguments");
	}

	private void press(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (!(dialog instanceof AlertDialog) || !dialog.isShowing()) {
			throw new IllegalStateException("no dialog is showing");
		}
		((AlertDialog) dialog).getButton(button).performClick();
	}

	/** Prints what changed since the last report. */
	private void report() {
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toastsSeen) {
			toastsSeen = ShadowToast.shownToastCount();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing() && dialog != dialogSeen) {
			dialogSeen = dialog;
			System.out.println("dialog: " + shadowOf(dialog).getTitle()
					+ (dialog instanceof AlertDialog ? " / " + shadowOf((AlertDialog) dialog).getMessage() : ""));
		}
		ShadowVibrator vibrator = shadowOf((Vibrator) controller.get().getSystemService(Context.VIBRATOR_SERVICE));
		if (vibrator.isVibrating()) {
			System.out.println("vibration: " + vibrator.getMilliseconds() + " ms");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(vibrator.getMilliseconds()));
		}
		List<ShadowLog.LogItem> luaCalls = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.class.getSimpleName());
		for (; luaCallsSeen < luaCalls.size(); luaCallsSeen++) {
			System.out.println("Lua: " + luaCalls.get(luaCallsSeen).msg);
		}
		if (!finishingSeen && controller.get().isFinishing()) {
			finishingSeen = true;
			System.out.println("activity: finishing");
		}
	}
}
