/*
 * Holds custom permission names as string constants, grouped in a nested permission class.
 */
package com.sz.syslearning;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE="com.rj.syslearning.permission.MIPUSH_RECEIVE";
    public static final String syslearning="getui.permission.GetuiService.com.rj.syslearning";
  }
}
