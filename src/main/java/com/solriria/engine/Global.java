/*
 * Returns a uniform random int in [min, max], or min when max <= min.
 */
package com.solriria.engine;

import java.util.Random;

public class Global {
	static final Random m_random = new Random();
	
	public static int RAND_RANGE(int min, int max)
	{
		if( max <= min )
			return min;
		
		return min + m_random.nextInt(max - min + 1);
	}
}
