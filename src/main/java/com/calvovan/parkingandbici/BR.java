/*
 * Integer ids for bindable variable names, numbered from zero, matching the name table the binder
 * mapper uses.
 */
package com.calvovan.parkingandbici;

public class BR {
  public static final int _all = 0;

  public static final int freePlace = 1;

  public static final int parking = 2;

  public static final int recommended = 3;

  public static final int station = 4;

  public static final int taxiStop = 5;
}
