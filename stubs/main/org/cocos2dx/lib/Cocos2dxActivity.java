package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity with no GL surface.
 * runOnGLThread runs the runnable in place of the GL thread.
 */
public class Cocos2dxActivity extends Activity {

	/**
	 * Runs the runnable at once on the calling thread, unlike Cocos2d-x, which queues it to run on
	 * the GL thread.
	 */
	public void runOnGLThread(Runnable runnable) {
		runnable.run();
	}
}
