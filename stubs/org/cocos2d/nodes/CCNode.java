// Stand-in for cocos2d for Android: a scene-graph node; draws nothing.
package org.cocos2d.nodes;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.CCSelector;

public class CCNode
{
	private static class Timer
	{
		Method m_method;
		float m_interval;
		float m_elapsed;
	}

	protected CGSize m_contentSize = CGSize.make(0, 0);
	protected float m_anchorX = 0.5f;
	protected float m_anchorY = 0.5f;
	// true: the position is where the anchor point lies; false: the position is the lower-left corner
	protected boolean m_relativeAnchor = true;

	private float m_x, m_y;
	private float m_scaleX = 1, m_scaleY = 1;
	private float m_rotation;
	private boolean m_visible = true;
	private int m_zOrder;
	private CCNode m_parent;
	private final ArrayList<CCNode> m_children = new ArrayList<CCNode>();
	private final ArrayList<CCAction> m_actions = new ArrayList<CCAction>();
	private final LinkedHashMap<String, Timer> m_timers = new LinkedHashMap<String, Timer>();

	public void addChild(CCNode child)
	{
		addChild(child, 0);
	}

	/**
	 * No onEnter or onExit runs when nodes join or leave the tree here, unlike the engine.
	 */
	public void addChild(CCNode child, int z)
	{
		if (child.m_parent != null)
			child.m_parent.removeChild(child, false);
		int i = m_children.size();
		while (i > 0 && m_children.get(i - 1).m_zOrder > z)
			i--;
		child.m_zOrder = z;
		child.m_parent = this;
		m_children.add(i, child);
	}

	public void removeChild(CCNode child, boolean cleanup)
	{
		if (child == null || child.m_parent != this)
			return;
		m_children.remove(child);
		child.m_parent = null;
		if (cleanup)
			child.cleanup();
	}

	public List<CCNode> getChildren()
	{
		return new ArrayList<CCNode>(m_children);
	}

	public CCNode getParent()
	{
		return m_parent;
	}

	public void setPosition(CGPoint pos)
	{
		setPosition(pos.x, pos.y);
	}

	public void setPosition(float x, float y)
	{
		m_x = x;
		m_y = y;
	}

	public CGPoint getPosition()
	{
		return CGPoint.make(m_x, m_y);
	}

	public void setVisible(boolean visible)
	{
		m_visible = visible;
	}

	public boolean getVisible()
	{
		return m_visible;
	}

	public void setScale(float scale)
	{
		m_scaleX = scale;
		m_scaleY = scale;
	}

	public void setScaleX(float scale)
	{
		m_scaleX = scale;
	}

	public void setScaleY(float scale)
	{
		m_scaleY = scale;
	}

	public float getScaleX()
	{
		return m_scaleX;
	}

	public float getScaleY()
	{
		return m_scaleY;
	}

	public void setRotation(float rotation)
	{
		m_rotation = rotation;
	}

	public float getRotation()
	{
		return m_rotation;
	}

	public CGSize getContentSize()
	{
		return CGSize.make(m_contentSize.width, m_contentSize.height);
	}

	public int getZOrder()
	{
		return m_zOrder;
	}

	public void runAction(CCAction action)
	{
		action.start(this);
		m_actions.add(action);
	}

	// calls this node's public method selector(float dt) every interval seconds while it is in the running scene
	public void schedule(String selector, float interval)
	{
		Timer t = new Timer();
		t.m_method = CCSelector.find(this, selector, float.class);
		t.m_interval = interval;
		m_timers.put(selector, t);
	}

	public void unschedule(String selector)
	{
		m_timers.remove(selector);
	}

	void cleanup()
	{
		m_timers.clear();
		m_actions.clear();
		for (CCNode child : m_children)
			child.cleanup();
	}

	void collect(List<CCNode> out)
	{
		out.add(this);
		for (CCNode child : m_children)
			child.collect(out);
	}

	boolean isIn(CCNode root)
	{
		CCNode n = this;
		while (n != null && n != root)
			n = n.m_parent;
		return n != null;
	}

	List<CCNode> children()
	{
		return m_children;
	}

	void runTimers(float dt, CCNode root)
	{
		for (Map.Entry<String, Timer> e : new ArrayList<Map.Entry<String, Timer>>(m_timers.entrySet()))
		{
			Timer t = e.getValue();
			if (m_timers.get(e.getKey()) != t || !isIn(root))
				continue;
			t.m_elapsed += dt;
			if (t.m_elapsed >= t.m_interval - 0.001f)
			{
				float elapsed = t.m_elapsed;
				t.m_elapsed = 0;
				CCSelector.call(t.m_method, this, elapsed);
			}
		}
	}

	void runActions(float dt, CCNode root)
	{
		for (CCAction a : new ArrayList<CCAction>(m_actions))
		{
			if (m_actions.contains(a) && isIn(root) && a.step(dt) >= 0)
				m_actions.remove(a);
		}
	}

	// world (GL) point to this node's own space, where the node covers [0,w]x[0,h]
	CGPoint toLocal(CGPoint p)
	{
		if (m_parent != null)
			p = m_parent.toLocal(p);
		float ax = m_anchorX * m_contentSize.width;
		float ay = m_anchorY * m_contentSize.height;
		float x = p.x - m_x;
		float y = p.y - m_y;
		if (!m_relativeAnchor)
		{
			x -= ax;
			y -= ay;
		}
		// Rotation is not applied here, unlike the engine's node-space conversion, so touches on
		// rotated nodes test an unrotated box.
		return CGPoint.make(x / m_scaleX + ax, y / m_scaleY + ay);
	}
}
