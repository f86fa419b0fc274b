// Stand-in for cocos2d for Android: runs scenes on the main looper and dispatches touches; draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector
{
	private static final long FRAME_MS = 16;
	private static final CCDirector s_director = new CCDirector();

	private CCGLSurfaceView m_view;
	private Activity m_activity;
	private CGSize m_winSize = CGSize.make(0, 0);
	private CCScene m_running;
	private CCScene m_next;
	private CCMenuItem m_pressed;
	private Handler m_handler;
	private long m_lastTime;

	private final Runnable m_frame = new Runnable()
	{
		public void run()
		{
			frame();
		}
	};

	public static CCDirector sharedDirector()
	{
		return s_director;
	}

	public void attachInView(CCGLSurfaceView view)
	{
		end();
		m_view = view;
		m_activity = (Activity) view.getContext();
		DisplayMetrics dm = m_activity.getResources().getDisplayMetrics();
		// The window size here is the display in pixels with the longer side as width, not the
		// size of the GL surface that the engine reports.
		m_winSize = CGSize.make(Math.max(dm.widthPixels, dm.heightPixels), Math.min(dm.widthPixels, dm.heightPixels));
	}

	public CCGLSurfaceView getOpenGLView()
	{
		return m_view;
	}

	public Activity getActivity()
	{
		return m_activity;
	}

	public CGSize winSize()
	{
		return CGSize.make(m_winSize.width, m_winSize.height);
	}

	public CGPoint convertToGL(CGPoint p)
	{
		return CGPoint.make(p.x, m_winSize.height - p.y);
	}

	public CCScene getRunningScene()
	{
		return m_running;
	}

	public void runWithScene(CCScene scene)
	{
		if (m_handler != null)
			m_handler.removeCallbacks(m_frame);
		m_running = scene;
		m_next = null;
		m_pressed = null;
		m_handler = new Handler(Looper.getMainLooper());
		m_lastTime = SystemClock.uptimeMillis();
		m_handler.postDelayed(m_frame, FRAME_MS);
	}

	// takes effect at the next frame
	public void replaceScene(CCScene scene)
	{
		m_next = scene;
	}

	public void end()
	{
		if (m_handler != null)
			m_handler.removeCallbacks(m_frame);
		m_handler = null;
		if (m_running != null)
			((CCNode) m_running).cleanup();
		m_running = null;
		m_next = null;
		m_pressed = null;
	}

	/**
	 * Frames here are ticked by a main-looper Handler every 16 ms, with dt taken from uptime;
	 * cocos2d for Android instead runs timers and actions from its GL render thread.
	 */
	private void frame()
	{
		m_handler.postDelayed(m_frame, FRAME_MS);
		long now = SystemClock.uptimeMillis();
		float dt = (now - m_lastTime) / 1000f;
		m_lastTime = now;
		if (m_next != null)
		{
			CCScene old = m_running;
			m_running = m_next;
			m_next = null;
			m_pressed = null;
			if (old != null && old != m_running)
				((CCNode) old).cleanup();
		}
		CCScene scene = m_running;
		if (scene == null)
			return;
		for (CCNode n : nodes(scene))
			n.runTimers(dt, m_running);
		for (CCNode n : nodes(scene))
			n.runActions(dt, m_running);
	}

	private static List<CCNode> nodes(CCNode root)
	{
		ArrayList<CCNode> list = new ArrayList<CCNode>();
		root.collect(list);
		return list;
	}

	// called by CCGLSurfaceView with the view's touch events
	public void dispatchTouch(MotionEvent event)
	{
		if (m_running == null)
			return;
		int action = event.getActionMasked();
		CGPoint p = convertToGL(CGPoint.make(event.getX(), event.getY()));
		if (action == MotionEvent.ACTION_DOWN)
		{
			m_pressed = findItem(m_running, p);
			if (m_pressed != null)
				return;
		}
		else if (m_pressed != null)
		{
			CCMenuItem item = m_pressed;
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)
				m_pressed = null;
			if (action == MotionEvent.ACTION_UP && ((CCNode) item).isIn(m_running) && hit(item, p))
				item.activate();
			return;
		}
		// Moves and cancels never reach layers here, unlike the engine, which calls ccTouchesMoved
		// and ccTouchesCancelled.
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_UP)
			return;
		for (CCNode n : nodes(m_running))
		{
			if (n instanceof CCLayer && ((CCLayer) n).isTouchEnabled())
			{
				if (action == MotionEvent.ACTION_DOWN)
					((CCLayer) n).ccTouchesBegan(event);
				else
					((CCLayer) n).ccTouchesEnded(event);
			}
		}
	}

	private static CCMenuItem findItem(CCNode node, CGPoint p)
	{
		if (!node.getVisible())
			return null;
		List<CCNode> children = node.children();
		for (int i = children.size() - 1; i >= 0; i--)
		{
			CCNode child = children.get(i);
			if (node instanceof CCMenu)
			{
				if (child instanceof CCMenuItem && child.getVisible() && hit(child, p))
					return (CCMenuItem) child;
			}
			else
			{
				CCMenuItem item = findItem(child, p);
				if (item != null)
					return item;
			}
		}
		return null;
	}

	private static boolean hit(CCNode node, CGPoint p)
	{
		CGPoint q = node.toLocal(p);
		return q.x >= 0 && q.y >= 0 && q.x <= node.m_contentSize.width && q.y <= node.m_contentSize.height;
	}
}
