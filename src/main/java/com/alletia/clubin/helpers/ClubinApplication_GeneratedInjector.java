/*
 * Declares the ClubinApplication injection method, which SingletonC implements.
 */
package com.alletia.clubin.helpers;

public interface ClubinApplication_GeneratedInjector {
  void injectClubinApplication(ClubinApplication clubinApplication);
}
