/*
 * Data binding variable ids numbered 0 to 6, where _all at 0 stands for every variable at once.
 */
package com.github.hiteshsondhi88.libffmpeg;

/**
 * Ids of the data binding variables.
 */
public class BR {

	public final static int _all = 0;

	public final static int BookIntroduce = 1;

	public final static int CoverURL = 2;

	public final static int GuidanceIntroduce = 3;

	public final static int SecondCatalog = 4;

	public final static int Title = 5;

	public final static int clock = 6;
}
