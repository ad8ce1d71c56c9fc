/*
 * Declares an empty BaseAdapter class with no members or behaviour.
 */
package com.calvovan.parkingandbici.ui.base

class BaseAdapter
