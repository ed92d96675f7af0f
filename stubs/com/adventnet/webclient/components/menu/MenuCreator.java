/*
 * Stand-in for the outside web client framework's MenuCreator: what builds a menu's script from
 * the renderer's view of each menu node.
 */
package com.adventnet.webclient.components.menu;

import java.util.Properties;

public interface MenuCreator
{
	void preConstruction(StringBuffer script);

	void constructMenu(Properties menuContents, StringBuffer script);

	void constructSeparator(Properties menuContents, StringBuffer script);

	void postConstruction(StringBuffer script);
}
