/*
 * Assigns integer ids to the variable names that layouts bind to.
 */
package com.galmeto.firstcampro.china;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;
}
