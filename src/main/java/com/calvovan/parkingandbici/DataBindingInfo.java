/*
 * Declares an empty public class with no fields or methods.
 */
package com.calvovan.parkingandbici;

public class DataBindingInfo {
}
