/*
 * Builds and runs the in-game shop layer. It shows a four-tab carousel of five item cards, a
 * buy/equip button, coin and gold-key counters, and a countdown that gates a free coin collect.
 * The constructor creates every sprite and menu, then calls the refresh methods, which read
 * UserOptions and rebuild the card images, the price sprite and the buy button. Tab and arrow
 * callbacks change m_tabType and m_itemType and call those same refreshes. buy() spends coins or
 * gold keys through UserOptions and persists each change with export(). The remaining collect time
 * lives in m_remainTime: runUI counts it down on a 1/60 s schedule, and saveCurTime stores it with
 * a wall-clock stamp so the next visit can subtract the time that has passed.
 */
package com.solriria.scene;

import com.solriria.engine.LevelManager;
import com.solriria.engine.SoundManager;
import com.solriria.engine.kUtil;
import com.solriria.logic.UserOptions;
import com.solriria.slotchamppro.MainActivity;

import java.util.Calendar;

import org.cocos2d.actions.instant.CCCallFuncND;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class SceneShop extends CCLayer {

	/**
	 * Number of card slots shown at once; the selected item sits in slot 2 with two neighbours on
	 * each side, so the -2 offset in refrehshItem and the five hard-coded positions in the
	 * constructor both depend on this being 5.
	 */
	public static final int _DEF_SIZE_CARDSHOW_ = 5;
	int m_HH;
	int m_MM;
	int m_dd;
	int m_mm;
	int m_ss;
	int m_yyyy;
	/**
	 * Index 0 to 3 are the tab buttons, 4 is the buy/equip button that refrehshBuyBtn swaps out, 5
	 * is exit and 6 is the free-coin collect button.
	 */
	CCMenuItem[] menu = new CCMenuItem[7];
	CCMenu menuMain = null;
	/**
	 * Grey overlays drawn above the tab buttons at z 20; refrehshTab hides the one for the active
	 * tab so that tab's button shows through.
	 */
	CCSprite[] m_spTabGray = new CCSprite[4];
	CCSprite[] m_spCardBack = new CCSprite[_DEF_SIZE_CARDSHOW_];
	CCSprite[] m_spCardShow = new CCSprite[_DEF_SIZE_CARDSHOW_];
	/**
	 * Ranges from 0 to 3 and picks the catalogue; m_itemType is the centered item within it and is
	 * wrapped to the tab's size of 14, 11, 10 or 9.
	 */
	int m_tabType;
	int m_itemType;
	CCSprite m_spSpecialCoinTimeDev;
	CCSprite m_spSpecialCoinTimeDev2;
	CCSprite m_spSpot;
	CCSprite m_spCardPrice;
	CCLabelAtlas m_labelCoinMain;
	CCLabelAtlas m_labelCoinSub;
	CCLabelAtlas m_labelGoldKey;
	CCLabelAtlas m_labelSpecialCoinHour;
	CCLabelAtlas m_labelSpecialCoinMin;
	CCLabelAtlas m_labelSpecialCoinSec;
	/**
	 * Seconds left before the free coins can be collected again; zero or below means the collect
	 * button is shown.
	 */
	float m_remainTime;

	/**
	 * Wraps a new shop layer in a fresh scene so the director can switch to it.
	 */
	public static CCScene scene() {
		CCScene scene = CCScene.node();
		SceneShop layer = new SceneShop();
		scene.addChild(layer);
		return scene;
	}

	public SceneShop() {

		UserOptions.getInstance().setInShop(false);
		// 해상도에 맞게 스케일시키고, 가운데 재배치.
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize cs = UserOptions.getInstance().getWinSize();

		// Layout numbers below are in design units from UserOptions.getWinSize; the layer is
		// stretched by real window size over design size, e.g. a 960-wide window over a 480 design
		// width gives scaleX 2.
		final float scaleX = winSize.width / cs.width;
		final float scaleY = winSize.height / cs.height;
		this.setScaleX(scaleX);
		this.setScaleY(scaleY);
		// The offset is half the window times (scale - 1): with width 960 and scaleX 2 it is 480,
		// and with scale 1 it is 0.
		this.setPosition(CGPoint.make(winSize.width / 2 * (scaleX - 1), winSize.height / 2 * (scaleY - 1)));

		this.setIsTouchEnabled(true);

		// init vars
		CGSize s = UserOptions.getInstance().getWinSize();
		m_tabType = 0;
		m_itemType = 0;

		// init bg
		CCSprite bg = CCSprite.sprite("Img/SceneShop/shop_bg.png");
		bg.setPosition(CGPoint.make(s.width / 2, s.height / 2));
		this.addChild(bg, 1);

		// init tab
		final float top = s.height - 40;
		float left = 68;
		for (int i = 0; i < 4; i++) {
			if (i == 0)// coin,goldkey
				m_spTabGray[i] = CCSprite.sprite("Img/SceneShop/shop_coingoldkey2.png");
			else if (i == 1)
				m_spTabGray[i] = CCSprite.sprite("Img/SceneShop/shop_themesymbol2.png");
			else if (i == 2)
				m_spTabGray[i] = CCSprite.sprite("Img/SceneShop/shop_itemsymbol2.png");
			else
				m_spTabGray[i] = CCSprite.sprite("Img/SceneShop/shop_payline2.png");

			// 233 * i / 2 is integer division, so the four tab x positions are 68, 184, 301 and
			// 417 rather than exact halves.
			m_spTabGray[i].setPosition(CGPoint.make((233 * i / 2) + left, top));
			this.addChild(m_spTabGray[i], 20);
		}
		m_tabType = 0;
		// init card back
		CCSprite sp0 = CCSprite.sprite("Img/SceneShop/shop_1.png");
		CCSprite sp1 = CCSprite.sprite("Img/SceneShop/shop_special0.png");
		CCSprite sp2 = CCSprite.sprite("Img/SceneGamePlay/msg/msg_coin.png");
		CCSprite sp3 = CCSprite.sprite("Img/SceneGamePlay/msg/msg_goldkey.png");
		m_spSpecialCoinTimeDev = CCSprite.sprite("Img/SceneShop/shop_time_2650.png");
		m_spSpecialCoinTimeDev2 = CCSprite.sprite("Img/SceneShop/shop_time_2650.png");
		m_spSpot = CCSprite.sprite("Img/SceneGamePlay/label/coinSpot.png");
		m_spCardPrice = CCSprite.sprite("Img/SceneShop/shop_payinfo-d.png");

		sp0.setPosition(CGPoint.make(193, 14));
		sp1.setPosition(CGPoint.make(130, sp0.getPosition().y));
		sp2.setPosition(CGPoint.make(21, s.height - 10));
		sp3.setPosition(CGPoint.make(273, s.height - 10));
		// The two separator sprites sit 41 and 82 units right of sp1's right edge; the hour,
		// minute and second labels are placed relative to them, so moving these moves the
		// countdown digits too.
		m_spSpecialCoinTimeDev.setPosition(CGPoint.make(sp1.getPosition().x + (sp1.getContentSize().width / 2) + 41,
				sp1.getPosition().y));
		m_spSpecialCoinTimeDev2.setPosition(CGPoint.make(sp1.getPosition().x + (sp1.getContentSize().width / 2) + 82,
				sp1.getPosition().y));
		m_spCardPrice.setPosition(CGPoint.make(s.width / 2, 68));

		this.addChild(sp0, 1);
		this.addChild(sp1, 10);
		this.addChild(sp2, 10);
		this.addChild(sp3, 10);
		this.addChild(m_spSpecialCoinTimeDev, 10);
		this.addChild(m_spSpecialCoinTimeDev2, 10);
		this.addChild(m_spSpot, 10);
		this.addChild(m_spCardPrice, 10);

		// The card images made here are placeholders: refrehshItem removes each one and reuses its
		// position for the real image.
		for (int i = 0; i < _DEF_SIZE_CARDSHOW_; i++) {
			m_spCardBack[i] = CCSprite.sprite("Img/SceneShop/shop_0.png");
			m_spCardShow[i] = CCSprite.sprite("Img/SceneShop/shop_iteminfo-d.png");

			this.addChild(m_spCardBack[i], 1);
			this.addChild(m_spCardShow[i], 1);
		}

		// init item
		float width = 144;
		float yPos = 143;
		// Slot 2 is centered and the others are 144 units apart; with a design width of 480 the x
		// values for slots 0 to 4 are -48, 96, 240, 384 and 528.
		m_spCardBack[2].setPosition(CGPoint.make(s.width / 2, yPos));
		m_spCardBack[1].setPosition(CGPoint.make((s.width / 2 - 1 * width), yPos));
		m_spCardBack[0].setPosition(CGPoint.make((s.width / 2 - 2 * width), yPos));
		m_spCardBack[3].setPosition(CGPoint.make((s.width / 2 + 1 * width), yPos));
		m_spCardBack[4].setPosition(CGPoint.make((s.width / 2 + 2 * width), yPos));

		for (int i = 0; i < _DEF_SIZE_CARDSHOW_; i++) {
			// Each card image sits 20 units above its card back.
			m_spCardShow[i].setPosition(CGPoint.make(m_spCardBack[i].getPosition().x,
					m_spCardBack[i].getPosition().y + 20));
		}
		// Each label draws digits from a glyph strip whose first glyph is '0'; the "12" text is
		// replaced by refrehshCoin, refrehshGoldKey and refrehshRemaintime before the constructor
		// returns.
		m_labelCoinMain = CCLabelAtlas.label("12", "Img/SceneGamePlay/label/coin_num.png", 9, 12, '0');
		m_labelCoinSub = CCLabelAtlas.label("12", "Img/SceneGamePlay/label/coin_num.png", 9, 12, '0');
		m_labelGoldKey = CCLabelAtlas.label("12", "Img/SceneGamePlay/label/goldkey_num.png", 9, 12, '0');
		m_labelSpecialCoinHour = CCLabelAtlas.label("12", "Img/SceneShop/shop_timenum_2650.png", 13, 25, '0');
		m_labelSpecialCoinMin = CCLabelAtlas.label("12", "Img/SceneShop/shop_timenum_2650.png", 13, 25, '0');
		m_labelSpecialCoinSec = CCLabelAtlas.label("12", "Img/SceneShop/shop_timenum_2650.png", 13, 25, '0');
		m_labelCoinMain.setPosition(CGPoint.make(38, s.height - 10 - 6));
		m_labelCoinSub.setPosition(CGPoint.make(85, s.height - 10 - 6));
		m_labelGoldKey.setPosition(CGPoint.make(303, s.height - 10 - 6));
		m_labelSpecialCoinHour.setPosition(CGPoint.make(m_spSpecialCoinTimeDev.getPosition().x - 36,
				m_spSpecialCoinTimeDev.getPosition().y - 12));
		m_labelSpecialCoinMin.setPosition(CGPoint.make(m_spSpecialCoinTimeDev2.getPosition().x - 36,
				m_spSpecialCoinTimeDev2.getPosition().y - 12));
		m_labelSpecialCoinSec.setPosition(CGPoint.make(m_spSpecialCoinTimeDev2.getPosition().x + 9,
				m_spSpecialCoinTimeDev2.getPosition().y - 12));
		this.addChild(m_labelCoinMain, 10);
		this.addChild(m_labelCoinSub, 10);
		this.addChild(m_labelGoldKey, 10);
		this.addChild(m_labelSpecialCoinHour, 10);
		this.addChild(m_labelSpecialCoinMin, 10);
		this.addChild(m_labelSpecialCoinSec, 10);

		// init menu
		this.menu[0] = CCMenuItemImage.item("Img/SceneShop/shop_coingoldkey0.png",
				"Img/SceneShop/shop_coingoldkey1.png", this, "callBackMenu1");
		this.menu[1] = CCMenuItemImage.item("Img/SceneShop/shop_themesymbol0.png",
				"Img/SceneShop/shop_themesymbol1.png", this, "callBackMenu2");
		this.menu[2] = CCMenuItemImage.item("Img/SceneShop/shop_itemsymbol0.png", "Img/SceneShop/shop_itemsymbol1.png",
				this, "callBackMenu3");
		this.menu[3] = CCMenuItemImage.item("Img/SceneShop/shop_payline0.png", "Img/SceneShop/shop_payline1.png", this,
				"callBackMenu4");
		this.menu[4] = CCMenuItemImage.item("Img/SceneShop/shop_buy0.png", "Img/SceneShop/shop_buy1.png", this,
				"callBackMenuBuy");
		this.menu[5] = CCMenuItemImage.item("Img/SceneShop/shop_exit0.png", "Img/SceneShop/shop_exit1.png", this,
				"callBackMenu8");
		this.menu[6] = CCMenuItemImage.item("Img/SceneShop/shop_collect0.png", "Img/SceneShop/shop_collect1.png", this,
				"callBackMenu9");

		// m_spTabGray 위치와 맞게 셋팅.
		this.menu[0].setPosition(CGPoint.make(-winSize.width / 2 + m_spTabGray[0].getPosition().x,
				-winSize.height / 2 + m_spTabGray[0].getPosition().y));
		this.menu[1].setPosition(CGPoint.make(-winSize.width / 2 + m_spTabGray[1].getPosition().x,
				-winSize.height / 2 + m_spTabGray[1].getPosition().y));
		this.menu[2].setPosition(CGPoint.make(-winSize.width / 2 + m_spTabGray[2].getPosition().x,
				-winSize.height / 2 + m_spTabGray[2].getPosition().y));
		this.menu[3].setPosition(CGPoint.make(-winSize.width / 2 + m_spTabGray[3].getPosition().x,
				-winSize.height / 2 + m_spTabGray[3].getPosition().y));
		this.menu[4].setPosition(CGPoint.make(-winSize.width / 2 + s.width / 2, -winSize.height / 2 + 59));
		this.menu[5].setPosition(CGPoint.make(-winSize.width / 2 + s.width - 48, -winSize.height / 2 + 14));
		this.menu[6].setPosition(CGPoint.make(-winSize.width / 2 + sp0.getPosition().x, -winSize.height / 2
				+ sp0.getPosition().y));
		this.menuMain = CCMenu.menu(this.menu[0], this.menu[1], this.menu[2], this.menu[3], this.menu[4], this.menu[5],
				this.menu[6]);
		this.addChild(this.menuMain, 10);

		// Must run after the sprites and menuMain exist: refrehshPrice reads m_spCardPrice's
		// position, and refrehshBuyBtn removes menu[4] from menuMain and reads its position.
		initUILeftRight();
		refrehshCoin();
		refrehshGoldKey();
		refrehshTab();
		refrehshItem();
		refrehshBuyBtn();

		Calendar c = Calendar.getInstance();

		int yyyy = c.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so 1 is added to match the month stored by saveCurTime.
		int mm = c.get(Calendar.MONTH) + 1;
		int dd = c.get(Calendar.DAY_OF_MONTH);
		int HH = c.get(Calendar.HOUR_OF_DAY);
		int mn = c.get(Calendar.MINUTE);
		int ss = c.get(Calendar.SECOND);

		// Restores the countdown when every date field of now is no greater than the saved one and
		// the hour gap is under 5; otherwise the timer starts at 0 and collect is available at
		// once.
		if (yyyy <= UserOptions.getInstance().Getyyyy() && mm <= UserOptions.getInstance().GetMM()
				&& dd <= UserOptions.getInstance().Getdd() && HH - UserOptions.getInstance().GetHH() < 5) {
			int HH2 = UserOptions.getInstance().GetHH();
			int mn2 = UserOptions.getInstance().Getmm();
			int ss2 = UserOptions.getInstance().Getss();

			int hour = HH - HH2;
			int min = mn - mn2;
			int sec = ss - ss2;
			// Elapsed time is built from hours, minutes and seconds alone; e.g. saved 10:00:00
			// with 3600 s left and now 10:20:30 gives 1230 elapsed and 2370 remaining.
			int time = hour * 60 * 60 + min * 60 + sec;
			m_remainTime = UserOptions.getInstance().GetRemainTime() - (time);
		} else {
			m_remainTime = 0;
		}

		// Hides collect while time remains; runUI shows it again once the count reaches zero.
		if (m_remainTime > 0) {
			this.menu[6].setVisible(false);// collect
		}

		refrehshRemaintime();

		// runUI receives the real elapsed dt on each call, so the countdown follows wall time
		// rather than the number of calls.
		this.schedule("runUI", 1 / 60f);
	}

	/**
	 * Above zero, subtracts dt and redraws the timer digits; at zero or below it stops redrawing
	 * and makes the collect button visible if it was hidden.
	 */
	public void runUI(float dt) {

		if (m_remainTime <= 0) {
			if (!this.menu[6].getVisible()) {
				this.menu[6].setVisible(true);// collect
			}
		} else {
			m_remainTime -= dt;
			refrehshRemaintime();
		}
	}

	/**
	 * Each tab callback resets the selection to item 0, because item ranges differ per tab (13 is
	 * valid on tab 0 but not on tab 3); the buy button is refreshed last since it depends on both
	 * values.
	 */
	public void callBackMenu1(Object sender) {
		SoundManager.getInstance().playSound(3);

		m_tabType = 0;
		refrehshTab();
		m_itemType = 0;
		refrehshItem();
		refrehshBuyBtn();
	}

	public void callBackMenu2(Object sender) {
		SoundManager.getInstance().playSound(3);

		m_tabType = 1;
		refrehshTab();
		m_itemType = 0;
		refrehshItem();
		refrehshBuyBtn();
	}

	public void callBackMenu3(Object sender) {
		SoundManager.getInstance().playSound(3);

		m_tabType = 2;
		refrehshTab();
		m_itemType = 0;
		refrehshItem();
		refrehshBuyBtn();
	}

	public void callBackMenu4(Object sender) {
		SoundManager.getInstance().playSound(3);

		m_tabType = 3;
		refrehshTab();
		m_itemType = 0;
		refrehshItem();
		refrehshBuyBtn();
	}

	public void callBackMenu5(Object sender) {
		SoundManager.getInstance().playSound(3);
	}

	public void callBackMenu6(Object sender) {
		SoundManager.getInstance().playSound(3);
	}

	public void callBackMenuBuy(Object sender) {
		SoundManager.getInstance().playSound(3);

		buy();
	}

	/**
	 * Saves the stamp and remaining time first so the countdown carries over to the next visit,
	 * and stops runUI before leaving for the game UI scene.
	 */
	public void callBackMenu8(Object sender) {
		SoundManager.getInstance().playSound(3);
		saveCurTime();
		this.unschedule("runUI");
		CCDirector.sharedDirector().replaceScene(SceneGameUI.scene());
	}

	/**
	 * Does nothing while the timer runs. Otherwise it adds 250 coins, exports, restarts the 18000
	 * s countdown, hides the button and stamps the time so the restart survives leaving the shop.
	 */
	public void callBackMenu9(Object sender) {
		SoundManager.getInstance().playSound(3);

		// 5시간 대기, 무료 250코인 지급.
		if (m_remainTime <= 0) {
			m_remainTime = 18000f;// 18000:5시간
			int coin = 250;
			long point = UserOptions.getInstance().GetPoint() + coin;
			UserOptions.getInstance().SetPoint(point);
			UserOptions.getInstance().export();
			refrehshCoin();

			this.menu[6].setVisible(false);// collect
			saveCurTime();
		}

	}

	/**
	 * Splits the balance into the part before the point (cast to int) and hundredths ((balance -
	 * main) * 100). The spot sprite is placed after the main digits, at the digit count from
	 * kUtil.GetCiphers times the 9-unit glyph width. The sub label follows the spot, so the layout
	 * tracks the number's length: with 4 digits the spot x is 38 + 36 plus a quarter of its width.
	 */
	public void refrehshCoin() {
		long main = (int) UserOptions.getInstance().GetPoint();
		long sub = (UserOptions.getInstance().GetPoint() - main) * 100;

		m_labelCoinMain.setString(main + "");
		m_labelCoinSub.setString(sub + "");

		double coin = UserOptions.getInstance().GetPoint();
		int cntCiphers = kUtil.getInstance().GetCiphers((int) coin);
		float width = 9;
		// spot
		m_spSpot.setPosition(CGPoint.make(m_labelCoinMain.getPosition().x + cntCiphers * width
				+ (m_spSpot.getContentSize().width / 4), m_labelCoinMain.getPosition().y + 6));
		m_labelCoinSub.setPosition(CGPoint.make(m_spSpot.getPosition().x + (m_spSpot.getContentSize().width / 4),
				m_labelCoinMain.getPosition().y));
	}

	public void refrehshGoldKey() {
		int gk = UserOptions.getInstance().GetGoldKey();
		String str = gk + "";
		m_labelGoldKey.setString(str);
	}

	/**
	 * Hides the overlay for m_tabType and shows the other three, so the active tab is the one
	 * drawn without grey.
	 */
	public void refrehshTab() {
		for (int i = 0; i < 4; i++)
		{
			if (i == m_tabType) {
				m_spTabGray[i].setVisible(false);
			} else {
				m_spTabGray[i].setVisible(true);
			}
		}
	}

	/**
	 * Slot i shows item m_itemType - 2 + i, wrapped once by the tab size. For tab 3 (9 items),
	 * item 0 gives 7, 8, 0, 1, 2 and item 8 gives 6, 7, 8, 0, 1. A single add or subtract is
	 * enough because the offset is at most 2 and every size is at least 9.
	 */
	public void refrehshItem() {
		// 선택된 아이템을 가운데로, 좌우로 순환하며 5장 표시
		for (int i = 0; i < _DEF_SIZE_CARDSHOW_; i++) {
			int index = m_itemType - 2 + (i);

			int max = 0;
			String path = null;

			if (m_tabType == 0) {
				max = 14;
			} else if (m_tabType == 1) {
				max = 11;
			} else if (m_tabType == 2) {
				max = 10;
			} else if (m_tabType == 3) {
				max = 9;
			}

			if (index < 0) {
				index = index + max;
			}

			if (index > max - 1) {
				index -= max;
			}

			// The old sprite's position is read before it is removed, so the new image lands in
			// the same slot.
			CGPoint pos = m_spCardShow[i].getPosition();
			if (m_spCardShow[i] != null) {
				this.removeChild(m_spCardShow[i], true);
			}
			if (m_tabType == 0) {
				path = "Img/SceneShop/coin_golden_key/coin_golden_key_" + index + ".png";
			} else if (m_tabType == 1) {
				path = "Img/SceneShop/shop_theme/shop_theme_" + index + ".png";
			} else if (m_tabType == 2) {
				path = "Img/SceneShop/item_symbol/item_symbol_" + index + ".png";
			} else if (m_tabType == 3) {
				path = "Img/SceneShop/payline/payline_" + index + ".png";
			}

			// Each tab's folder needs images numbered 0 to max - 1, matching the wrap above.
			m_spCardShow[i] = CCSprite.sprite(path);
			this.addChild(m_spCardShow[i], 1);
			m_spCardShow[i].setPosition(pos);
		}

		refrehshPrice();
	}

	/**
	 * Swaps the price sprite for the one whose number LevelManager.getPriceByType returns for the
	 * current tab and item, keeping the old position. Its visibility is then set by
	 * refrehshBuyBtn, which the callbacks call after this.
	 */
	public void refrehshPrice() {
		CGPoint pos = m_spCardPrice.getPosition();
		if (m_spCardPrice != null) {
			this.removeChild(m_spCardPrice, true);
			m_spCardPrice = null;
		}

		int type = LevelManager.getInstance().getPriceByType(m_tabType, m_itemType);// type을 통해서 가격변경
		m_spCardPrice = CCSprite.sprite("Img/SceneShop/price/price_" + type + ".png");
		m_spCardPrice.setPosition(pos);
		this.addChild(m_spCardPrice, 10);
	}

	/**
	 * Builds a second CCMenu for the arrows, placed 23 units in from each side at mid-height with
	 * the same half-window offset as the main menu. The local array is not kept; the items are
	 * reached only through that menu.
	 */
	public void initUILeftRight() {
		CGSize winSize = CCDirector.sharedDirector().winSize();
		CGSize s = UserOptions.getInstance().getWinSize();
		int cnt = 2;
		CCMenuItem menuLeftRight[] = new CCMenuItem[cnt];

		menuLeftRight[0] = CCMenuItemImage.item("Img/SceneShop/btnLeftRight/shop_left_0.png",
				"Img/SceneShop/btnLeftRight/shop_left_1.png", this, "callBackMenuLeft");
		menuLeftRight[1] = CCMenuItemImage.item("Img/SceneShop/btnLeftRight/shop_right_0.png",
				"Img/SceneShop/btnLeftRight/shop_right_1.png", this, "callBackMenuRight");

		menuLeftRight[0].setPosition(CGPoint.make(-winSize.width / 2 + 23, -winSize.height / 2 + s.height / 2));
		menuLeftRight[1].setPosition(CGPoint.make(-winSize.width / 2 + (s.width - 23), -winSize.height / 2 + s.height
				/ 2));

		CCMenu menu = CCMenu.menu(menuLeftRight[0], menuLeftRight[1]);
		this.addChild(menu, 10);
	}

	/**
	 * Steps back one item and wraps from 0 to the last index, e.g. tab 1 at item 0 goes to 10.
	 */
	public void callBackMenuLeft(Object sender) {
		SoundManager.getInstance().playSound(3);

		m_itemType--;

		int max = 0;
		if (m_tabType == 0) {
			max = 14;
		} else if (m_tabType == 1) {
			max = 11;
		} else if (m_tabType == 2) {
			max = 10;
		} else if (m_tabType == 3) {
			max = 9;
		}
		if (m_itemType < 0)
			m_itemType = max - 1;

		refrehshItem();

		refrehshBuyBtn();
	}

	/**
	 * Steps forward one item and wraps past the last index to 0, e.g. tab 2 at item 9 goes to 0.
	 */
	public void callBackMenuRight(Object sender) {
		SoundManager.getInstance().playSound(3);

		m_itemType++;

		int max = 0;
		if (m_tabType == 0) {
			max = 14;
		} else if (m_tabType == 1) {
			max = 11;
		} else if (m_tabType == 2) {
			max = 10;
		} else if (m_tabType == 3) {
			max = 9;
		}
		if (m_itemType > max - 1)
			m_itemType = 0;

		refrehshItem();

		refrehshBuyBtn();

	}

	/**
	 * Tab 0 passes the item index to the activity's BuyItem and changes nothing here. Tab 1 equips
	 * an owned theme or buys one with coins. Tabs 2 and 3 buy an unowned symbol or payline and do
	 * nothing for an owned one.
	 */
	public void buy() {
		if (m_tabType == 0) // coingoldkey
		{
			MainActivity act = (MainActivity) CCDirector.sharedDirector().getActivity();
			act.BuyItem(m_itemType);
		} else if (m_tabType == 1) // theme
		{
			boolean isEqui = false;
			int price = 0;

			if (UserOptions.getInstance().GetOpenShopShopThemeOpen(m_itemType) == 1) {
				isEqui = true;
			}

			if (isEqui) {
				UserOptions.getInstance().SetShopShopThemeEquiped(m_itemType);

				// Each theme maps to a fixed pair of numbers for SetClearSymbol; the purchase
				// branch below uses the same pairs, so the two lists must be changed together.
				if (m_itemType == 0) {
					UserOptions.getInstance().SetClearSymbol(0, 7);

				} else if (m_itemType == 1) {
					UserOptions.getInstance().SetClearSymbol(28, 35);

				} else if (m_itemType == 2) {
					UserOptions.getInstance().SetClearSymbol(37, 45);

				} else if (m_itemType == 3) {
					UserOptions.getInstance().SetClearSymbol(47, 55);

				} else if (m_itemType == 4) {
					UserOptions.getInstance().SetClearSymbol(58, 67);

				} else if (m_itemType == 5) {
					UserOptions.getInstance().SetClearSymbol(70, 80);

				} else if (m_itemType == 6) {
					UserOptions.getInstance().SetClearSymbol(83, 94);

				} else if (m_itemType == 7) {
					UserOptions.getInstance().SetClearSymbol(97, 109);

				} else if (m_itemType == 8) {
					UserOptions.getInstance().SetClearSymbol(112, 125);

				} else if (m_itemType == 9) {
					UserOptions.getInstance().SetClearSymbol(128, 142);

				} else if (m_itemType == 10) {
					UserOptions.getInstance().SetClearSymbol(143, 158);

				}
				UserOptions.getInstance().export();
			} else // not equip
			{
				// Theme prices rise by 45000 per index from 270000 at item 1 to 675000 at item 10;
				// item 0 keeps price 0, so it passes the balance check for any non-negative
				// balance.
				if (m_itemType == 1) {
					price = 270000;
				} else if (m_itemType == 2) {
					price = 315000;
				} else if (m_itemType == 3) {
					price = 360000;
				} else if (m_itemType == 4) {
					price = 405000;
				} else if (m_itemType == 5) {
					price = 450000;
				} else if (m_itemType == 6) {
					price = 495000;
				} else if (m_itemType == 7) {
					price = 540000;
				} else if (m_itemType == 8) {
					price = 585000;
				} else if (m_itemType == 9) {
					price = 630000;
				} else if (m_itemType == 10) {
					price = 675000;
				}

				if (UserOptions.getInstance().GetPoint() >= price) // can buy
				{
					// buy 된걸로 하고, 그 theme에 해당하는 symbol 개방해야됨.
					if (m_itemType == 0) {
						UserOptions.getInstance().SetClearSymbol(0, 7);

					} else if (m_itemType == 1) {
						UserOptions.getInstance().SetClearSymbol(28, 35);
						// Themes 1, 6 and 8 also raise the selectable bet count to 13, 15 or 17
						// and select that bet, but only when the current count is lower, so a
						// higher count is never lowered.
						if (UserOptions.getInstance().GetCntCanSelectBetMoney() < 13) {
							UserOptions.getInstance().SetCntCanSelectBetMoney(13);
							UserOptions.getInstance().SetBetSelectType(13);
						}
					} else if (m_itemType == 2) {
						UserOptions.getInstance().SetClearSymbol(37, 45);

					} else if (m_itemType == 3) {
						UserOptions.getInstance().SetClearSymbol(47, 55);

					} else if (m_itemType == 4) {
						UserOptions.getInstance().SetClearSymbol(58, 67);

					} else if (m_itemType == 5) {
						UserOptions.getInstance().SetClearSymbol(70, 80);

					} else if (m_itemType == 6) {
						UserOptions.getInstance().SetClearSymbol(83, 94);
						if (UserOptions.getInstance().GetCntCanSelectBetMoney() < 15) {
							UserOptions.getInstance().SetCntCanSelectBetMoney(15);
							UserOptions.getInstance().SetBetSelectType(15);
						}

					} else if (m_itemType == 7) {
						UserOptions.getInstance().SetClearSymbol(97, 109);

					} else if (m_itemType == 8) {
						UserOptions.getInstance().SetClearSymbol(112, 125);
						if (UserOptions.getInstance().GetCntCanSelectBetMoney() < 17) {
							UserOptions.getInstance().SetCntCanSelectBetMoney(17);
							UserOptions.getInstance().SetBetSelectType(17);
						}

					} else if (m_itemType == 9) {
						UserOptions.getInstance().SetClearSymbol(128, 142);

					} else if (m_itemType == 10) {
						UserOptions.getInstance().SetClearSymbol(143, 158);

					}

					// The coins are deducted and saved before the open and equipped flags are set,
					// and a second export saves those flags.
					UserOptions.getInstance().SetPoint(UserOptions.getInstance().GetPoint() - price);
					UserOptions.getInstance().export();
					UserOptions.getInstance().SetOpenShopShopThemeOpen(m_itemType);
					UserOptions.getInstance().SetShopShopThemeEquiped(m_itemType);
					UserOptions.getInstance().export();

					// refresh
					refrehshCoin();
				} else // no money
				{
					// Balance too low: only the message pops up and no options change.
					showImgNeedCoin();
				}
			}

		} else if (m_tabType == 2) // symbol
		{
			boolean isEqui = false;
			if (UserOptions.getInstance().GetOpenShopSymbolOpen(m_itemType) == 1) {
				isEqui = true;
			}

			if (!isEqui) {
				int price = 200;

				// Symbols are paid with 200 gold keys rather than coins.
				if (UserOptions.getInstance().GetGoldKey() >= price) // can buy
				{
					// price. 여긴 코인아닌, goldkey
					UserOptions.getInstance().SetGoldKey(UserOptions.getInstance().GetGoldKey() - price);
					UserOptions.getInstance().export();
					// buy 된걸로 하고, 해당 symbol 개방.
					UserOptions.getInstance().SetOpenShopSymbolOpen(m_itemType);
					UserOptions.getInstance().export();

					// refresh
					refrehshGoldKey();

					// Symbols 1 and 7 raise the bet-count floor to 14 and 16 in the same way as
					// themes do.
					if (m_itemType == 1) {
						if (UserOptions.getInstance().GetCntCanSelectBetMoney() < 14) {
							UserOptions.getInstance().SetCntCanSelectBetMoney(14);
							UserOptions.getInstance().SetBetSelectType(14);
						}
					} else if (m_itemType == 7) {
						if (UserOptions.getInstance().GetCntCanSelectBetMoney() < 16) {
							UserOptions.getInstance().SetCntCanSelectBetMoney(16);
							UserOptions.getInstance().SetBetSelectType(16);
						}
					}
				} else // no money
				{
					showImgNeedGoldKey();
				}
			}
		} else if (m_tabType == 3) // payline
		{
			boolean isEqui = false;
			if (UserOptions.getInstance().GetOpenShopPaylineOpen(m_itemType) == 1) {
				isEqui = true;
			}

			if (!isEqui) {
				// Each payline costs 550000 coins; an owned payline skips this block.
				int price = 550000;

				if (UserOptions.getInstance().GetPoint() >= price) // can buy
				{
					UserOptions.getInstance().SetPoint(UserOptions.getInstance().GetPoint() - price);
					UserOptions.getInstance().export();
					UserOptions.getInstance().SetOpenShopPaylineOpen(m_itemType);
					UserOptions.getInstance().export();

					// refresh
					refrehshCoin();
				} else // no money
				{
					showImgNeedCoin();
				}
			}
		}

		// Runs on every path so the button shows the buy, equip or equipped image for the new
		// ownership state.
		refrehshBuyBtn();
	}

	/**
	 * Writes the current date and time fields and m_remainTime to UserOptions and exports them;
	 * the constructor reads them back to work out how much of the countdown has passed.
	 */
	public void saveCurTime() {
		// time 저장
		Calendar c = Calendar.getInstance();

		int yyyy = c.get(Calendar.YEAR);
		int mm = c.get(Calendar.MONTH) + 1;
		int dd = c.get(Calendar.DAY_OF_MONTH);
		int HH = c.get(Calendar.HOUR_OF_DAY);
		int mn = c.get(Calendar.MINUTE);
		int ss = c.get(Calendar.SECOND);

		// save
		UserOptions.getInstance().Setyyyy(yyyy);
		UserOptions.getInstance().SetMM(mm);
		UserOptions.getInstance().Setdd(dd);
		UserOptions.getInstance().SetHH(HH);
		UserOptions.getInstance().Setmm(mn);
		UserOptions.getInstance().Setss(ss);
		UserOptions.getInstance().SetRemainTime(m_remainTime);
		UserOptions.getInstance().export();
	}

	/**
	 * Pops a message at 0.36 scale and grows it to full size in 0.21 s. The second CCScaleTo
	 * targets the same scale, so it acts as a 1.2 s hold before the callback removes the sprite.
	 */
	public void showImgNeedCoin() {
		CGSize cs = UserOptions.getInstance().getWinSize();
		CCSprite sp = CCSprite.sprite("Img/SceneShop/nocoin/nocoin.png");
		sp.setPosition(CGPoint.make(cs.width / 2, cs.height / 2));
		this.addChild(sp, 12);
		sp.setScale(0.36f);

		CCCallFuncND callback = CCCallFuncND.action(this, "EffectHandlerRemoveSp", sp);
		CCScaleTo b1 = CCScaleTo.action(0.21f, 1);
		CCScaleTo b2 = CCScaleTo.action(1.2f, 1);
		CCSequence b3 = CCSequence.actions(b1, b2, callback);
		sp.runAction(b3);
	}

	/**
	 * Same pop-up, timing and removal as showImgNeedCoin, with the gold-key image.
	 */
	public void showImgNeedGoldKey() {
		CGSize cs = UserOptions.getInstance().getWinSize();
		CCSprite sp = CCSprite.sprite("Img/SceneShop/nocoin/nogoldkey.png");
		sp.setPosition(CGPoint.make(cs.width / 2, cs.height / 2));
		this.addChild(sp, 12);
		sp.setScale(0.36f);

		CCCallFuncND callback = CCCallFuncND.action(this, "EffectHandlerRemoveSp", sp);
		CCScaleTo b1 = CCScaleTo.action(0.21f, 1);
		CCScaleTo b2 = CCScaleTo.action(1.2f, 1);
		CCSequence b3 = CCSequence.actions(b1, b2, callback);
		sp.runAction(b3);
	}

	/**
	 * CCCallFuncND passes the sprite given to it as data; it is removed with cleanup so its
	 * finished actions are dropped.
	 */
	public void EffectHandlerRemoveSp(Object sender, Object data) {
		this.removeChild((CCSprite) data, true);
	}

	/**
	 * Rebuilds menu[4] on each call: it takes the old item's position, removes the item from
	 * menuMain and creates a new image for the current state, always wired to callBackMenuBuy. Tab
	 * 0 always gets buy. Tab 1 gets buy, equip or equipped depending on ownership and the equipped
	 * theme. Tabs 2 and 3 get buy or equipped. The price sprite is shown only with the buy image.
	 */
	public void refrehshBuyBtn() {
		CCMenuItemImage menu = null;
		CGPoint pos = this.menu[4].getPosition();
		this.menuMain.removeChild(this.menu[4], true);

		if (m_tabType == 0) // coin
		{
			menu = CCMenuItemImage.item("Img/SceneShop/shop_buy0.png", "Img/SceneShop/shop_buy1.png", this,
					"callBackMenuBuy");
			m_spCardPrice.setVisible(true);
		} else if (m_tabType == 1) // skin
		{
			if (UserOptions.getInstance().GetOpenShopShopThemeOpen(m_itemType) == 0) // not buy
			{
				menu = CCMenuItemImage.item("Img/SceneShop/shop_buy0.png", "Img/SceneShop/shop_buy1.png", this,
						"callBackMenuBuy");
				m_spCardPrice.setVisible(true);
			} else // buy
			{
				m_spCardPrice.setVisible(false);

				if (m_itemType == UserOptions.getInstance().GetShopShopThemeEquiped()) // 현재
																						// 적용중인
																						// symbol이
																						// 스킨거면
																						// equipped
				{
					menu = CCMenuItemImage.item("Img/SceneShop/shop_equipped0.png",
							"Img/SceneShop/shop_equipped1.png", this, "callBackMenuBuy");
				} else {
					menu = CCMenuItemImage.item("Img/SceneShop/shop_equip0.png", "Img/SceneShop/shop_equip1.png", this,
							"callBackMenuBuy");
				}
			}
		} else if (m_tabType == 2) // symbol
		{
			if (UserOptions.getInstance().GetOpenShopSymbolOpen(m_itemType) == 0) // not
																					// buy
			{
				menu = CCMenuItemImage.item("Img/SceneShop/shop_buy0.png", "Img/SceneShop/shop_buy1.png", this,
						"callBackMenuBuy");
				m_spCardPrice.setVisible(true);
			} else // buy
			{
				m_spCardPrice.setVisible(false);
				menu = CCMenuItemImage.item("Img/SceneShop/shop_equipped0.png", "Img/SceneShop/shop_equipped1.png",
						this, "callBackMenuBuy");
			}
		} else if (m_tabType == 3) // payline
		{
			if (UserOptions.getInstance().GetOpenShopPaylineOpen(m_itemType) == 0) // not
																					// buy
			{
				menu = CCMenuItemImage.item("Img/SceneShop/shop_buy0.png", "Img/SceneShop/shop_buy1.png", this,
						"callBackMenuBuy");
				m_spCardPrice.setVisible(true);
			} else // buy
			{
				m_spCardPrice.setVisible(false);
				menu = CCMenuItemImage.item("Img/SceneShop/shop_equipped0.png", "Img/SceneShop/shop_equipped1.png",
						this, "callBackMenuBuy");
			}
		}

		this.menu[4] = menu;
		this.menu[4].setPosition(pos);
		this.menuMain.addChild(this.menu[4], 1);
	}

	public void refrehshRemaintime() {
		// The int cast applies before dividing, so time is cut to whole seconds and split into
		// two-digit hours, minutes and seconds; 18000 shows 05:00:00 and 3725.6 shows 01:02:05.
		int hour = (int) m_remainTime / (3600);// 18000:5시간
		int min = (int) m_remainTime % 3600 / 60;
		int sec = (int) m_remainTime % 3600 % 60;
		String str1 = "";
		String str2 = "";
		String str3 = "";

		if (hour < 10) {
			str1 = "0" + hour;
		} else {
			str1 = hour + "";
		}

		if (min < 10) {
			str2 = "0" + min;
		} else {
			str2 = min + "";
		}

		if (sec < 10) {
			str3 = "0" + sec;
		} else {
			str3 = sec + "";
		}

		m_labelSpecialCoinHour.setString(str1);
		m_labelSpecialCoinMin.setString(str2);
		m_labelSpecialCoinSec.setString(str3);
	}
}
