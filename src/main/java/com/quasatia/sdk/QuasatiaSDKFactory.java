/*
 * Hands out one shared QuasatiaSDKImpl, created when the class initializes.
 */
package com.quasatia.sdk;

public class QuasatiaSDKFactory {

	private static final QuasatiaSDK sdk = new QuasatiaSDKImpl();

	public static QuasatiaSDK getInstance(){
		return sdk;
	}

}
