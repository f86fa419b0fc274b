/*
 * Builds the main menu screen: a colour layer stretched from the design window size to the real
 * window, holding a background, a row of buttons, a two-state sound toggle and a hidden gallery
 * overlay. Buttons switch to other scenes, open outside pages through MainActivity, or open the
 * gallery, and while the gallery is up, tracked by m_galleryShow, the main-menu and sound
 * callbacks do nothing. The gallery shows a picture per page under a 20 by 11 grid of lock sprites
 * for pieces not yet open. Touching a lock spends one gold key from UserOptions to remove it; with
 * no key a notice grows in and then the shop scene replaces this one.
 */
package com.solriria.scene;

import android.view.MotionEvent;

import com.solriria.engine.SoundManager;
import com.solriria.engine.kUtil;
import com.solriria.logic.UserOptions;
import com.solriria.slotchamppro.MainActivity;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor4B;

public class SceneMenu extends CCColorLayer {
	/**
	 * Two sound items sharing one spot: index 0 is shown while sound is on, index 1 while it is
	 * off, never both.
	 */
	CCMenuItem[]	menuSound = new CCMenuItem[2];
	
	//Gallery
	CCSprite		m_galleryBack = null;
	CCSprite 		m_galleryPic = null;
	/**
	 * One lock sprite per gallery piece, 20 columns by 11 rows; a null slot means no lock is drawn
	 * there, either because the piece is open or the gallery is hidden.
	 */
	CCSprite[]		m_galleryIcon = new CCSprite[220];
	CCMenuItem[]	m_menuGallery = new CCMenuItem[4];
	/**
	 * Current gallery page, kept between 0 and 2 by the prev and next callbacks.
	 */
	int				m_galleyPageCur = 0;
	/**
	 * While true, the main-menu and sound callbacks return at once and touches are tested against
	 * the lock icons.
	 */
	boolean			m_galleryShow = false;
	// Constructor
	protected SceneMenu(ccColor4B cccolor) {
		super(cccolor);

		CGSize cur_size = CCDirector.sharedDirector().winSize();
		CGSize curWinSize = UserOptions.getInstance().getWinSize();
		float x_scale = cur_size.width / curWinSize.width;
		float y_scale = cur_size.height / curWinSize.height;
		
		this.setScaleX(x_scale);
		this.setScaleY(y_scale);
		// Same centre-pivot offset as the gameplay layer, so children placed in design coordinates
		// fill the real window.
		this.setPosition(CGPoint.make(cur_size.width / 2 * (x_scale - 1),cur_size.height / 2*(y_scale-1))); 
		
		// Without touch enabled, ccTouchesEnded is never called and locks cannot be bought.
		this.setIsTouchEnabled(true);

		CGSize s = UserOptions.getInstance().getWinSize();

		// bg
		CCSprite spBack = CCSprite.sprite("Img/SceneMenu/menuBack.png");
		addChild(spBack);
		spBack.setPosition(CGPoint.ccp(s.width / 2, s.height / 2));
		
		CCSprite bgPro = CCSprite.sprite("Img/SceneMenu/pro_img.png");
		addChild(bgPro);
		bgPro.setPosition(CGPoint.ccp(s.width / 2, s.height -67));
		
		
		// menu
		initUI();
		
		//sound
		InitUISound();
		
		//gallery
		initGallery();
		
		//Sound //
		SoundManager.getInstance().playSound(4);

	}

	// setting scene
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		// The layer is created with an opaque white fill.
		SceneMenu layer = new SceneMenu(ccColor4B.ccc4(255, 255, 255, 255));
		scene.addChild(layer);
		return scene;
	}

	// menu
	public void initUI() {
		
		int		cnt = 7;

		CCMenuItem[] item = new CCMenuItem[cnt];
		CGSize winSize = CCDirector.sharedDirector().winSize();

		CGSize s = UserOptions.getInstance().getWinSize();

		// Start
		item[0] = CCMenuItemImage.item("Img/SceneMenu/start0.png", "Img/SceneMenu/start1.png", this, "callBackMenu1");

		// Shop
		item[1] = CCMenuItemImage.item("Img/SceneMenu/shop0.png", "Img/SceneMenu/shop1.png", this, "callBackMenu2");
		
		
		// T
		item[2] = CCMenuItemImage.item("Img/SceneMenu/t0.png", "Img/SceneMenu/t1.png", this, "callBackMenu3");
		
		// F
		item[3] = CCMenuItemImage.item("Img/SceneMenu/f0.png", "Img/SceneMenu/f1.png", this, "callBackMenu4");
		
		// G
		item[4] = CCMenuItemImage.item("Img/SceneMenu/g0.png", "Img/SceneMenu/g1.png", this, "callBackMenu5");
		
		// K
		item[5] = CCMenuItemImage.item("Img/SceneMenu/k0.png", "Img/SceneMenu/k1.png", this, "callBackMenu6");
		
		//Facebook Like
		item[6] = CCMenuItemImage.item("Img/FacebookLike/like1-0.png", "Img/FacebookLike/like1-0.png", this, "callBackMenuFacebookLike");
		
		
		// A CCMenu sits at the window centre, so each item subtracts half the real window size to
		// turn a design coordinate into a menu-relative one; the four small icons land at design x
		// = centre -54, -18, +18 and +54, 36 apart, on a row 25 up.
		int		term = 36;
		// positioning
		item[0].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2, -winSize.height / 2 + 89));
		item[1].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width - 22, -winSize.height / 2 + s.height - 26));
		item[2].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 - term + 18, -winSize.height / 2 + 25));
		item[3].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 - 72 + 18, -winSize.height / 2 + 25));
		item[4].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 + term - 18, -winSize.height / 2 + 25));
		item[5].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 + 72 - 18, -winSize.height / 2 + 25));
		item[6].setPosition(CGPoint.ccp(-winSize.width / 2 + 62, -winSize.height / 2 + 19));
				

		// Added at the default z-order, so the gallery nodes at 20 and 21 draw over these buttons.
		CCMenu menu = CCMenu.menu(item[0], item[1], item[2], item[3], item[4], item[5], item[6]);

		addChild(menu);
		
		

	}

	public void callBackMenu1(Object sender) {

		// Each main-menu callback is guarded this way, so buttons under the gallery overlay cannot
		// fire.
		if(!m_galleryShow)
		{
			CCDirector.sharedDirector().replaceScene(SceneGameUI.scene());
			SoundManager.getInstance().playSound(2);
		}

	}

	public void callBackMenu2(Object sender) 
	{
		if(!m_galleryShow)
		{
			CCDirector.sharedDirector().replaceScene(SceneShop.scene());
			SoundManager.getInstance().playSound(2);
		}
	}	
	
	public void callBackMenu3(Object sender) 
	{
		if(!m_galleryShow)
		{
			// The cast requires the director's activity to be MainActivity; any other activity
			// throws ClassCastException here.
			MainActivity context = (MainActivity) CCDirector.sharedDirector().getActivity();
			context.gotoTwiter();
			SoundManager.getInstance().playSound(2);
		}
	}
	
	public void callBackMenu4(Object sender) 
	{
		if(!m_galleryShow)
		{
			MainActivity context = (MainActivity) CCDirector.sharedDirector().getActivity();
			context.gotoFaceBook();
			SoundManager.getInstance().playSound(2);
		}
	}	
	
	
	public void callBackMenu5(Object sender) 
	{
		if(!m_galleryShow)
		{
			// Opening the gallery sets m_galleryShow, which from now on blocks the other menu
			// buttons until EXIT.
			showGallery(true);
			SoundManager.getInstance().playSound(2);
		}
	}
	

	public void callBackMenu6(Object sender) 
	{
		if(!m_galleryShow)
		{
			MainActivity context = (MainActivity) CCDirector.sharedDirector().getActivity();
			context.sendKaKaoMsg();
			SoundManager.getInstance().playSound(2);
		}
	}
	
	
	public void callBackMenuFacebookLike(Object sender) 
	{
		if(m_galleryShow)
			return;
		
		// The reward is paid once: a flag of 1 means it was already claimed; otherwise, for
		// example, 500 points become 1500 and the flag is set.
		if(UserOptions.getInstance().getLikedFacebook()!=1)
		{
			MainActivity context = (MainActivity) CCDirector.sharedDirector().getActivity();
			context.gotoFaceBook();
			
			long coin = UserOptions.getInstance().GetPoint();
			UserOptions.getInstance().SetPoint(coin+1000);
			UserOptions.getInstance().setLikedFacebook(1);
			// export runs after both setters, so the new point total and the flag go out in the
			// same call.
			UserOptions.getInstance().export();
		}
		// The click sound plays whether or not the reward was paid.
		SoundManager.getInstance().playSound(2);
	}
	
	
	// ***********************************************
	// sound
	// ***********************************************	
	public void InitUISound() {

		CGSize winSize = CCDirector.sharedDirector().winSize();

		CGSize s = UserOptions.getInstance().getWinSize();

		// sound o//x
		menuSound[0] = CCMenuItemImage.item("Img/SceneMenu/soundon0.png", "Img/SceneMenu/soundon1.png", this,"callBackMenuSoundOn");
		menuSound[1] = CCMenuItemImage.item("Img/SceneMenu/soundoff0.png", "Img/SceneMenu/soundoff1.png", this,"callBackMenuSoundOff");
		// Both items share one position; the visibility set below decides which one is seen and
		// tapped.
		menuSound[0].setPosition(CGPoint.ccp(-winSize.width / 2 + 25, -winSize.height / 2 + s.height - 25));
		menuSound[1].setPosition(CGPoint.ccp(-winSize.width / 2 + 25, -winSize.height / 2 + s.height - 25));

		CCMenu menu = CCMenu.menu(menuSound[0], menuSound[1]);
		addChild(menu);

		// Get State
		if (UserOptions.getInstance().GetSound()) {
			menuSound[1].setVisible(false);
		} else {
			menuSound[0].setVisible(false);
		}
	}
	
	public void callBackMenuSoundOn(Object sender)
	{
		if(m_galleryShow)
			return;
		
		// Acting only when the item is visible keeps the pair in step, so a tap cannot flip the
		// setting twice.
		if (menuSound[0].getVisible()) {
			// The click is played before sound is turned off, so this tap is still heard.
			SoundManager.getInstance().playSound(2);

			UserOptions.getInstance().SetSound(false);
			UserOptions.getInstance().export();

			menuSound[0].setVisible(false);
			menuSound[1].setVisible(true);
		}		
	}
	public void callBackMenuSoundOff(Object sender)
	{
		if(m_galleryShow)
			return;
		
		if(menuSound[1].getVisible())
		{
			// Here the click plays before SetSound(true), so whether it is heard depends on
			// SoundManager.
			SoundManager.getInstance().playSound(2);

			UserOptions.getInstance().SetSound(true);
			UserOptions.getInstance().export();

			menuSound[0].setVisible(true);
			menuSound[1].setVisible(false);
		}
	}
	
	
	//Gallery	
	public void initGallery() 
	{

		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize s = UserOptions.getInstance().getWinSize();

		// << Pre				Img/SceneGallery/prev-0.png
		m_menuGallery[0] = CCMenuItemImage.item("Img/SceneGallery/prev-0.png", "Img/SceneGallery/prev-1.png", this, "callBackGalleryPre");
		
		// 1Piece				Img/SceneGallery/1PIECE.png
		m_menuGallery[1] = CCMenuItemImage.item("Img/SceneGallery/1PIECE.png", "Img/SceneGallery/1PIECE.png", this, "callBackGalleryPiece");
		
		// EXIT					Img/SceneGallery/EXIT-0.png
		m_menuGallery[2] = CCMenuItemImage.item("Img/SceneGallery/EXIT-0.png", "Img/SceneGallery/EXIT-1.png", this, "callBackGalleryExit");
		
		// Next >>				Img/SceneGallery/next-0.png
		m_menuGallery[3] = CCMenuItemImage.item("Img/SceneGallery/next-0.png", "Img/SceneGallery/next-1.png", this, "callBackGalleryNext");

		CCMenu menu = CCMenu.menu(m_menuGallery[0], m_menuGallery[1], m_menuGallery[2], 
								  m_menuGallery[3]);

		// Z-order 21 puts these buttons above the gallery backdrop at 20.
		addChild(menu, 21);

		//menu position
		{
			// All four buttons share one row, 141 below the design centre.
			float fy = (s.height / 2 -141);
			m_menuGallery[0].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 -179, -winSize.height / 2 + fy));

			m_menuGallery[1].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 - 43, -winSize.height / 2 + fy));

			m_menuGallery[2].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 + 62, -winSize.height / 2 + fy));

			m_menuGallery[3].setPosition(CGPoint.ccp(-winSize.width / 2 + s.width / 2 + 175, -winSize.height / 2 + fy));

		}
		// Must run after the four items exist, since showGallery sets their visibility; the
		// gallery starts hidden.
		showGallery(false);
	}
	
	public void callBackGalleryPre(Object sender)
	{
		// Stops at page 0; the sound plays even when the page does not change.
		if(m_galleyPageCur>0)
		{
			m_galleyPageCur--;
			refreshGallery();
		}
		SoundManager.getInstance().playSound(2);
	}
	public void callBackGalleryPiece(Object sender)
	{
		SoundManager.getInstance().playSound(2);
	}
	public void callBackGalleryExit(Object sender)
	{
		showGallery(false);
		SoundManager.getInstance().playSound(2);
	}
	public void callBackGalleryNext(Object sender)
	{
		// Stops at page 2.
		if(m_galleyPageCur<2)
		{
			m_galleyPageCur++;
			refreshGallery();
		}
		SoundManager.getInstance().playSound(2);
	}

	
	public void showGallery(boolean bState)
	{
		// Buttons are only hidden or shown, never removed; the backdrop, picture and locks are
		// built or freed below.
		m_galleryShow = bState;
		CGSize s = UserOptions.getInstance().getWinSize();
		
		 m_menuGallery[0].setVisible(bState);  						// << Pre				
		 m_menuGallery[1].setVisible(bState); 						// 1						
		 m_menuGallery[2].setVisible(bState); 						// EXIT					
		 m_menuGallery[3].setVisible(bState); 						// Next >>				
		
		
		
		if(bState)
		{
			// The backdrop is built once and reused until the gallery closes.
			if(m_galleryBack == null)
			{
				m_galleryBack = CCSprite.sprite("Img/SceneGallery/box0.png");
				addChild(m_galleryBack, 20);
				m_galleryBack.setPosition(CGPoint.ccp(s.width / 2 , s.height / 2));
			}
			
			refreshGallery();
		}
		else
		{
			
			if(m_galleryBack != null)
			{
				this.removeChild(m_galleryBack, true);
				m_galleryBack = null;
			}			
			
			if(m_galleryPic != null)
			{
				this.removeChild(m_galleryPic, true);
				m_galleryPic = null;
			}
			// Every one of the 220 slots is cleared and nulled so a later refresh rebuilds from an
			// empty grid.
			for(int t=0; t<220; t++)
			{
				if(m_galleryIcon[t] != null)
				{
					this.removeChild(m_galleryIcon[t], true);
					m_galleryIcon[t] = null;
				}	
			}
		}
	}
	
	
	
	public void refreshGallery()
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		// Old picture and locks are removed first, so a page change never leaves sprites from the
		// previous page.
		if(m_galleryPic != null)
		{
			this.removeChild(m_galleryPic, true);
			m_galleryPic = null;
		}
		for(int t=0; t<220; t++)
		{
			if(m_galleryIcon[t] != null)
			{
				this.removeChild(m_galleryIcon[t], true);
				m_galleryIcon[t] = null;
			}	
		}		
		
		// Only pages 0 and 1 build a picture, loaded as img_0 and img_1.
		if(m_galleyPageCur<2)
		{
			if(m_galleryPic == null)
			{
				//Img/SceneGallery/img_0.png

				m_galleryPic = CCSprite.sprite("Img/SceneGallery/img_"+m_galleyPageCur+".png");
				addChild(m_galleryPic, 21);
				m_galleryPic.setPosition(CGPoint.ccp(s.width / 2 , s.height / 2 +8));
			}
			
			for(int t=0; t<220; t++)
			{
				// With the picture's position at its centre, fx is its left edge and fy its top
				// edge; the locks are laid out from that corner.
				float fx = m_galleryPic.getPosition().x - m_galleryPic.getContentSize().width/2;
				float fy = m_galleryPic.getPosition().y + m_galleryPic.getContentSize().height/2;
				
				// piece still locked: cover it with a lock icon
				if(m_galleryIcon[t]==null	&&
				   UserOptions.getInstance().GetGalleyOpenState(m_galleyPageCur, t)!=1)
				{
					//Img/SceneGallery/lock-0.png
					m_galleryIcon[t] = CCSprite.sprite("Img/SceneGallery/lock-0.png");
					addChild(m_galleryIcon[t], 21);
					
					// Column is t%20 and row t/20, so t = 45 gives column 5, row 2: x = fx + 5w +
					// w/2 and y = fy - 2h - h/2, centring the lock in its cell.
					float x = t%20*m_galleryIcon[t].getContentSize().width + fx + m_galleryIcon[t].getContentSize().width/2;
					float y = fy - t/20*m_galleryIcon[t].getContentSize().height - m_galleryIcon[t].getContentSize().height/2;
					
					m_galleryIcon[t].setPosition(x, y);
				}

			}
		}
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// convertToGL flips the touch to a lower-left origin before it is mapped to design
		// coordinates.
		CGPoint loc = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		// conver page
		CGSize curSize = CCDirector.sharedDirector().winSize();
		CGSize designSize = UserOptions.getInstance().getWinSize();

		// This is the inverse of the layer's scale: on a 960-wide window with a 480 design, 0.5
		// turns a touch at x = 600 into design x = 300.
		float x_scale = designSize.width / curSize.width;
		float y_scale = designSize.height / curSize.height;

		loc.x *= x_scale;
		loc.y *= y_scale;		
		
		if(m_galleryShow)
		{
			// Only slots that still hold a lock and whose piece is not open can take a key.
			for (int i = 0; i < 220; i++) 
			{
				if (m_galleryIcon[i] != null &&	UserOptions.getInstance().GetGalleyOpenState(m_galleyPageCur, i)!=1) 
				{
					if (kUtil.getInstance().IsClickedSprite(m_galleryIcon[i], loc))
					{
						if (UserOptions.getInstance().GetGoldKey() > 0)
						{
							
							int nGoldKeyCnt = UserOptions.getInstance().GetGoldKey();
							// One key is spent per unlocked piece; export runs before the piece is
							// marked open.
							UserOptions.getInstance().SetGoldKey(nGoldKeyCnt-1);
							UserOptions.getInstance().export();
							UserOptions.getInstance().SetGalleyOpenState(m_galleyPageCur, i);
							this.removeChild(m_galleryIcon[i], true);
							// Removing the lock and nulling its slot stops this tap, or a later
							// one, from spending a second key on it.
							m_galleryIcon[i] = null;
						} 
						else 
						{
							// With no keys the notice is shown, and its end callback moves to the
							// shop.
							showImgNeedGoldKey();
						}
					}
				}
			}
			// The touch is consumed whether or not the gallery is up.
			return true;
	
		}
		
		return true;
	}
	
	public void showImgNeedGoldKey() 
	{
		CGSize s = UserOptions.getInstance().getWinSize();
		
		CCSprite sp = CCSprite.sprite("Img/SceneShop/nocoin/nogoldkey.png");
		sp.setPosition(CGPoint.make(s.width / 2, s.height / 2));
		addChild(sp, 21);
		// Starts at 0.36 so the first action can grow it to full size.
		sp.setScale(0.36f);

		// The sprite is passed as data so the callback can remove this particular notice.
		CCCallFuncND callback = CCCallFuncND.action(this, "EffectHandlerRemoveSpGallery", sp);

		CCScaleTo b1 = CCScaleTo.action(0.21f, 1.0f);
		// Scaling to the size it already has leaves it still, holding the notice for 1.2 s before
		// the callback.
		CCScaleTo b2 = CCScaleTo.action(1.2f, 1);
		CCSequence b3 = CCSequence.actions(b1, b2, callback);
		sp.runAction(b3);

	}	
	
	// effect
	public void EffectHandlerRemoveSpGallery(Object sender, Object data) 
	{
		// The notice is removed, then the shop scene replaces this menu.
		this.removeChild((CCSprite) data, true);
		CCDirector.sharedDirector().replaceScene(SceneShop.scene());
	}	
	
}
