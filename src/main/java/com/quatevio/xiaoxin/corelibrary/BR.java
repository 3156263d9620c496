/*
 * Integer ids 0 to 4 for bindable variables, compared against by the bindings.
 */
package com.quatevio.xiaoxin.corelibrary;

public class BR {
  public static final int _all = 0;

  public static final int handler = 1;

  public static final int model = 2;

  public static final int activity = 3;

  public static final int viewModel = 4;
}
