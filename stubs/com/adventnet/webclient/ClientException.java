/*
 * Stand-in for the outside web client framework's ClientException.
 */
package com.adventnet.webclient;

public class ClientException extends Exception
{
	public ClientException(String message)
	{
		super(message);
	}
}
