// Stand-in for cocos2d for Android: a node with opacity, which fades act on.
package org.cocos2d.protocols;

public interface CCRGBAProtocol
{
	void setOpacity(int opacity);

	int getOpacity();
}
