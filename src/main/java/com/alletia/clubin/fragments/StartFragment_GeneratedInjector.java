/*
 * Declares the StartFragment injection method, which FragmentC implements.
 */
package com.alletia.clubin.fragments;

public interface StartFragment_GeneratedInjector {
  void injectStartFragment(StartFragment startFragment);
}
