/*
 * Holds the same ids as the other BR classes, so each name maps to one number everywhere.
 */
package com.evvara.yola;

public class BR {
  public static final int _all = 0;

  public static final int bean = 1;

  public static final int course = 2;

  public static final int model = 3;

  public static final int topicName = 4;

  public static final int view = 5;
}
