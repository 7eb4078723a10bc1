/*
 * Turns theme beans into JSON and back through a lazily created GWT AutoBean factory, and compares
 * two themes field by field. serializeToJson and deserializeFromJson both obtain the single cached
 * factory via getFactory, so the first call of either creates it. isEquals chains the private
 * check methods with short-circuiting &&, one per sub-object of the theme, so the first differing
 * or missing part ends the comparison.
 */
package com.sytavia.cubeHelper.client.transfer.theme.autobean;

import com.google.gwt.core.shared.GWT;
import com.google.web.bindery.autobean.shared.AutoBean;
import com.google.web.bindery.autobean.shared.AutoBeanCodex;
import com.google.web.bindery.autobean.shared.AutoBeanFactory;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;
import com.sytavia.cubeHelper.client.transfer.theme.ThemeDefinition;

import java.util.Objects;

public class ThemeDefinitionAutoBeanFactory {

	private ThemeDefinitionAutoBeanFactory() { }

	/**
	 * 
	 * Serializes a {@link ThemeDefinition} to JSON String.
	 * 
	 * @return encoded JSON String
	 */
	public static String serializeToJson( IThemeDefinitionAutoBean object ) {

		// create wraps the given bean in an AutoBean so AutoBeanCodex can walk its properties, and
		// getPayload yields the JSON text of the encoded result.
		return AutoBeanCodex.encode( getFactory().create( object ) ).getPayload();
	}

	/**
	 * 
	 * Deserializes a {@link ThemeDefinition} object from JSON representation and returns
	 * a copy created by {@link ThemeDefinition#copy(IThemeDefinitionAutoBean)}.
	 * 
	 * @param json JSON String to parse (created by {@link #serializeToJson(IThemeDefinitionAutoBean)}).
	 * @return {@link ThemeDefinition} object
	 */
	public static IThemeDefinitionAutoBean deserializeFromJson( String json ) {

		// The decoded AutoBean's as() proxy is handed to ThemeDefinition.copy, and the caller gets
		// what copy returns rather than the proxy itself.
		return ThemeDefinition.copy( AutoBeanCodex.decode( getFactory(), IThemeDefinitionAutoBean.class, json ).as() );
	}

	/**
	 * Cached factory, null until the first getFactory call and reused on every call after that.
	 */
	private static ThemeDefinitionAutoBeanFactoryImpl factory = null;
	
	private static ThemeDefinitionAutoBeanFactoryImpl getFactory() {
		
		if( factory == null ) {
		
			// GWT.create supplies the generated implementation of the factory interface, and this
			// branch runs only while the cache is still empty.
			factory = GWT.create( ThemeDefinitionAutoBeanFactoryImpl.class );
		}
		
		return factory;
	}
	
	/**
	 * Both themes must be non-null, since isEnabled is called on each before any null check. The
	 * last-build time is not compared, so themes that differ only in it count as equal. A null
	 * layout, nav, result list or control on either side, even on both, makes the result false.
	 */
	public static boolean isEquals( IThemeDefinitionAutoBean th1, IThemeDefinitionAutoBean th2 ) {
		
		return 
				Objects.equals( th1.isEnabled(), th2.isEnabled() ) &&
				checkDefinitionEquals( th1, th2 ) &&
				checkLayoutEquals( th1.getLayout(), th2.getLayout() ) &&
				checkLeftNavEquals( th1.getLeftNav(), th2.getLeftNav() ) &&
				checkTopNavEquals( th1.getTopNav(), th2.getTopNav() ) &&
				checkResultListEquals( th1.getResultListView(), th2.getResultListView() ) &&
				checkControlEquals( th1.getControl(), th2.getControl() );
	}

	// -------------------------------- 
	// Implementation of cmp methods

	private static boolean checkControlEquals( IThemeDefinitionControlAutoBean ctr1, IThemeDefinitionControlAutoBean ctr2) {
		
		return 
				ctr1 != null &&
				ctr2 != null &&
				Objects.equals( ctr1.isUseClassicStyle(), ctr2.isUseClassicStyle() );
	}
	
	private static boolean checkTopNavEquals(IThemeDefinitionTopNavAutoBean nav1, IThemeDefinitionTopNavAutoBean nav2) {
		
		// The top nav type declares no members of its own, so the shared navigation fields make up
		// the whole comparison.
		return checkDefinitionNavBaseEquals( nav1, nav2 );
	}
	
	private static boolean checkDefinitionNavBaseEquals(IThemeDefinitionNavBaseAutoBean nav1, IThemeDefinitionNavBaseAutoBean nav2) {
		
		return 
				nav1 != null &&
				nav2 != null &&
				Objects.equals( nav1.getCheckedout(), nav2.getCheckedout() ) &&
				Objects.equals( nav1.getCollaboration(), nav2.getCollaboration() ) &&
				Objects.equals( nav1.getDashboards(), nav2.getDashboards() ) &&
				Objects.equals( nav1.getFavorites(), nav2.getFavorites() ) &&
				Objects.equals( nav1.getFiling(), nav2.getFiling() ) &&
				Objects.equals( nav1.getMru(), nav2.getMru() ) &&
				Objects.equals( nav1.getSearch(), nav2.getSearch() ) &&
				Objects.equals( nav1.getShowLabels(), nav2.getShowLabels() ) &&
				Objects.equals( nav1.getWorkbaskets(), nav2.getWorkbaskets() );
	}
	
	private static boolean checkLeftNavEquals(IThemeDefinitionLeftNavAutoBean nav1, IThemeDefinitionLeftNavAutoBean nav2) {
		
		// The base check runs first and rejects null navs, so getWiki and getNoBackground are only
		// reached on non-null objects.
		return 
				checkDefinitionNavBaseEquals( nav1, nav2 ) &&
				Objects.equals( nav1.getWiki(), nav2.getWiki() ) &&
				Objects.equals( nav1.getNoBackground(), nav2.getNoBackground() );
	}
	
	private static boolean checkLayoutEquals( IThemeDefinitionLayoutAutoBean ly1, IThemeDefinitionLayoutAutoBean ly2) {
		
		return 
				ly1 != null &&
				ly2 != null &&
				Objects.equals( ly1.getPrimary(), ly2.getPrimary() ) &&
				Objects.equals( ly1.getBorder(), ly2.getBorder() ) &&
				Objects.equals( ly1.isUseIconColorForRibbonText(), ly2.isUseIconColorForRibbonText() );
	}
	
	private static boolean checkDefinitionEquals( IThemeDefinitionAutoBean d1, IThemeDefinitionAutoBean d2 ) {
		
		// Only id and name are compared here, because isEnabled is checked separately in isEquals.
		return 
				d1 != null &&
				d2 != null &&
				Objects.equals( d1.getId(), d2.getId() ) &&
				Objects.equals( d1.getName(), d2.getName() );
	}
	
	private static boolean checkResultListEquals(IThemeDefinitionResultListAutoBean nav1, IThemeDefinitionResultListAutoBean nav2) {
		
		return checkDefinitionResultListEquals( nav1, nav2 );
	}
	
	private static boolean checkDefinitionResultListEquals(IThemeDefinitionResultListAutoBean n1, IThemeDefinitionResultListAutoBean n2) {
		
		return 
				n1 != null &&
				n2 != null &&
				Objects.equals( n1.getAdaptiveCards(), n2.getAdaptiveCards() ) &&
				Objects.equals( n1.getGrouped(), n2.getGrouped() ) &&
				Objects.equals( n1.getTabular(), n2.getTabular() ) &&
				Objects.equals( n1.getThumbs(), n2.getThumbs() ) &&
				Objects.equals( n1.isDisplayRowQuickAccessToolbar(), n2.isDisplayRowQuickAccessToolbar() );
	}
	
	// -------------------------------- 
	// Factory
	
	public interface ThemeDefinitionAutoBeanFactoryImpl extends AutoBeanFactory, IsCubeSerializable {
		
		/**
		 * serializeToJson relies on this method to wrap an existing bean rather than create an
		 * empty one.
		 */
		public AutoBean<IThemeDefinitionAutoBean> create( IThemeDefinitionAutoBean object );
	}
}
