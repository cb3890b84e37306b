// Stand-in for Cocos2d-x's Cocos2dxActivity (the engine is not part of this project): no GL thread, no renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity
{
	private static Context sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		sContext = this;
		setContentView(onCreateView());
	}

	public abstract Cocos2dxGLSurfaceView onCreateView();

	/**
	 * Runs at once; Cocos2d-x queues it.
	 */
	public void runOnGLThread(Runnable runnable)
	{
		runnable.run();
	}

	public static Context getContext()
	{
		return sContext;
	}
}
