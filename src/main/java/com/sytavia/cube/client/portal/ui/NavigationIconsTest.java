/*
 * Plain NavigationIcons subclass that adds no members of its own.
 */
package com.sytavia.cube.client.portal.ui;

import com.sytavia.cube.client.main.navigation.NavigationIcons;

class NavigationIconsTest extends NavigationIcons {


}
