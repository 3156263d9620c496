package com.netease.nim.uikit;

/**
 * Binding variable ids of this module's layouts; the names match DataBinderMapperImpl's
 * InnerBrLookup.
 */
public class BR {
  /**
   * Id 0 stands for all variables. Keep these ids in step with InnerBrLookup.
   */
  public static final int _all = 0;

  public static final int TeamManagerViewModel = 1;

  public static final int handler = 2;

  public static final int model = 3;
}
