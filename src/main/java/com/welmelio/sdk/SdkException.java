/*
 * A checked exception, since it extends Exception, built with or without a message.
 */
package com.welmelio.sdk;

public class SdkException extends Exception{

	private static final long	serialVersionUID	= 1L;

	public SdkException() {
		super();
	}
	
	public SdkException(String msg){
		super(msg);
	}

}
