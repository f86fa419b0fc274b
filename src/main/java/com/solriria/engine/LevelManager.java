/*
 * Lazily created singleton holding the paytable and store price lookups. getSymbolPoint finds a
 * symbol's theme by walking THEME_FIRST backwards, then reads the bet multiple for the symbol's
 * rank in that theme and for its match count. getPriceByType turns a store tab and item into a
 * price number.
 */
package com.solriria.engine;

public class LevelManager {
	public static LevelManager INSTANCE = null;
	
	// first symbol of each theme's image range
	static final int THEME_FIRST[] = { 0, 28, 37, 47, 58, 70, 83, 97, 112, 128, 143 };
	static final int SYMBOL_LAST = 158;
	static final int SYMBOL_WILD = 11;
	
	// multiple of the bet for 2, 3, 4, 5 of a kind, by rank inside the theme
	static final int SYMBOL_POINT[][] = {
		{  0,  10,  25,   75 },
		{  0,  10,  30,  100 },
		{  0,  15,  40,  125 },
		{  0,  15,  50,  150 },
		{  0,  20,  60,  200 },
		{  0,  25,  75,  250 },
		{  2,  30, 100,  300 },
		{  2,  40, 125,  400 },
		{  3,  50, 150,  500 },
		{  3,  60, 200,  600 },
		{  4,  75, 250,  750 },
		{  5, 100, 300, 1000 },
		{  5, 125, 400, 1250 },
		{ 10, 150, 500, 1500 },
		{ 10, 200, 600, 2000 },
		{ 10, 250, 750, 2500 } };
	static final int WILD_POINT[] = { 10, 300, 1000, 5000 };
	
	static final int PRICE_PACK_TIERS = 7;
	static final int PRICE_THEME_FIRST = 7;
	static final int PRICE_SYMBOL = 18;
	static final int PRICE_PAYLINE = 19;
	
	public static LevelManager getInstance()
	{
		if( INSTANCE == null )
			INSTANCE = new LevelManager();
		
		return INSTANCE;
	}
	
	public double getSymbolPoint(int type, int count)
	{
		if( count < 2 )
			return 0;
		
		if( count > 5 )
			count = 5;
		
		if( type == SYMBOL_WILD )
			return WILD_POINT[count-2];
		
		// Checked after the wild test because 11 lies inside the 8..27 band that pays nothing.
		if( type < 0 || type > SYMBOL_LAST || (type >= 8 && type <= 27) )
			return 0;
		
		// Example: type 40 walks back to THEME_FIRST[2] = 37, giving rank 3, so four of a kind
		// returns SYMBOL_POINT[3][2] = 50.
		int theme = THEME_FIRST.length - 1;
		while( type < THEME_FIRST[theme] )
			theme--;
		
		int rank = type - THEME_FIRST[theme];
		if( rank >= SYMBOL_POINT.length )
			rank = SYMBOL_POINT.length - 1;
		
		return SYMBOL_POINT[rank][count-2];
	}
	
	public int getPriceByType(int tab, int item)
	{
		// Tab 0 cycles items through the pack tiers (item 9 gives 2), tab 1 offsets from 7, and
		// tab 2 or any other tab returns a fixed value.
		if( tab == 0 )
			return item % PRICE_PACK_TIERS;
		else if( tab == 1 )
			return PRICE_THEME_FIRST + item;
		else if( tab == 2 )
			return PRICE_SYMBOL;
		
		return PRICE_PAYLINE;
	}
}
