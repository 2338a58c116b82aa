/*
 * Assigns fixed integer ids to seven named properties, 0 for _all and 1 to 6 for the rest.
 */
package com.sz.syslearning;

public class BR {
    public static final int _all = 0;

    public static final int BookIntroduce = 1;

    public static final int CoverURL = 2;

    public static final int GuidanceIntroduce = 3;

    public static final int SecondCatalog = 4;

    public static final int Title = 5;

    public static final int clock = 6;
}
