/*
 * Stand-in for the outside security library's AuthorizationException.
 */
package com.adventnet.security.authorization;

public class AuthorizationException extends Exception
{
	public AuthorizationException(String message)
	{
		super(message);
	}
}
