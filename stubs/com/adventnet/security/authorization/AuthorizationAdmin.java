/*
 * Stand-in for the outside security library's AuthorizationAdmin interface: only the members the
 * web client calls. The project's own implementation is on its database.
 */
package com.adventnet.security.authorization;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Vector;

public interface AuthorizationAdmin
{
	/**
	 * The names of all groups.
	 */
	Vector getAllGroups() throws AuthorizationException, RemoteException;

	/**
	 * The names of the users of a group.
	 */
	Collection getUsers(String group) throws AuthorizationException, RemoteException;
}
