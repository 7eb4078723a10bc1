package com.sytavia.cubeProperties.client.gui.resources;

import com.google.gwt.i18n.client.Constants;

/**
 * Localized string accessors for the dashboard dialogs, element settings and wizard screens.
 */
public interface GUIResourceIDs extends Constants {
    
    @DefaultStringValue("dashboard_configure_element_dialog")
    @Key("DASHBOARD_CONFIGURE_ELEMENT_DIALOG")
    String DASHBOARD_CONFIGURE_ELEMENT_DIALOG();
	
	/**
	 * The two background colour pickers each have a label key and a separate "_POPUP" key. Adding
	 * a third picker means adding both entries so that every picker keeps its own popup text.
	 */
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker1")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1();
		
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker1_popup")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1_POPUP")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER1_POPUP();
		
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker2")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2();
	
	@DefaultStringValue("dashboard_config_dialog_background_colorpicker2_popup")
	@Key("DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2_POPUP")
	String DASHBOARD_CONFIG_DIALOG_BACKGROUND_COLORPICKER2_POPUP();
	
	/**
	 * The border colour picker follows the same label-plus-popup pairing as the background
	 * pickers.
	 */
	@DefaultStringValue("dashboard_config_dialog_border_colorpicker")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER")
	String DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER();
	
	@DefaultStringValue("dashboard_config_dialog_border_colorpicker_popup")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER_POPUP")
	String DASHBOARD_CONFIG_DIALOG_BORDER_COLORPICKER_POPUP();
	
	@DefaultStringValue("dashboard_config_dialog_border_style")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_STYLE")
	String DASHBOARD_CONFIG_DIALOG_BORDER_STYLE();
	
	@DefaultStringValue("dashboard_config_dialog_border_thickness")
	@Key("DASHBOARD_CONFIG_DIALOG_BORDER_THICKNESS")
	String DASHBOARD_CONFIG_DIALOG_BORDER_THICKNESS();
	
	@DefaultStringValue("dashboard_config_dialog_gradient")
	@Key("DASHBOARD_CONFIG_DIALOG_GRADIENT")
	String DASHBOARD_CONFIG_DIALOG_GRADIENT();
	
	@DefaultStringValue("dashboard_config_dialog_iconpicker")
	@Key("DASHBOARD_CONFIG_DIALOG_ICONPICKER")
	String DASHBOARD_CONFIG_DIALOG_ICONPICKER();
	
	@DefaultStringValue("dashboard_config_dialog_open_dashboard_automatically")
	@Key("DASHBOARD_CONFIG_DIALOG_OPEN_DASHBOARD_AUTOMATICALLY")
	String DASHBOARD_CONFIG_DIALOG_OPEN_DASHBOARD_AUTOMATICALLY();
	
	@DefaultStringValue("dashboard_config_dialog_textbox_name")
	@Key("DASHBOARD_CONFIG_DIALOG_TEXTBOX_NAME")
	String DASHBOARD_CONFIG_DIALOG_TEXTBOX_NAME();
	
	@DefaultStringValue("dashboard_config_dialog_wallpaper")
	@Key("DASHBOARD_CONFIG_DIALOG_WALLPAPER")
	String DASHBOARD_CONFIG_DIALOG_WALLPAPER();	
	
	@DefaultStringValue("dashboard_create_new_dashboard_starter")
	@Key("DASHBOARD_CREATE_NEW_DASHBOARD_STARTER")
	String DASHBOARD_CREATE_NEW_DASHBOARD_STARTER();
	
	@DefaultStringValue("dashboard_document_version")
	@Key("DASHBOARD_DOCUMENT_VERSION")
	String DASHBOARD_DOCUMENT_VERSION();
	
	/**
	 * The default here ends with a space, and it is returned exactly as written whenever no
	 * localized entry exists for this key, so any code that compares or concatenates the text sees
	 * that space.
	 */
	@DefaultStringValue("dashboard_dynamic_navigation_dashboard_starter ")
	@Key("DASHBOARD_DYNAMIC_NAVIGATION_DASHBOARD_STARTER")
	String DASHBOARD_DYNAMIC_NAVIGATION_DASHBOARD_STARTER();
	
    @DefaultStringValue("dashboard_elementsettings_activate_update")
    @Key("DASHBOARD_ELEMENTSETTINGS_ACTIVATE_UPDATE")
    String DASHBOARD_ELEMENTSETTINGS_ACTIVATE_UPDATE();       
    
    @DefaultStringValue("dashboard_elementsettings_externalurl_preview")
    @Key("DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_PREVIEW")
    String DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_PREVIEW();       
	
	@DefaultStringValue("dashboard_elementsettings_externalurl_url")
	@Key("DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_URL")
	String DASHBOARD_ELEMENTSETTINGS_EXTERNALURL_URL();
	
	/**
	 * The plain header key and the "_LABEL" variant are separate entries, so a translation can
	 * word them differently.
	 */
	@DefaultStringValue("dashboard_elementsettings_header")
	@Key("DASHBOARD_ELEMENTSETTINGS_HEADER")
	String DASHBOARD_ELEMENTSETTINGS_HEADER();
	
	@DefaultStringValue("dashboard_elementsettings_header_label")
	@Key("DASHBOARD_ELEMENTSETTINGS_HEADER_LABEL")
	String DASHBOARD_ELEMENTSETTINGS_HEADER_LABEL();
	
    @DefaultStringValue("dashboard_elementsettings_hitlist_cql")
    @Key("DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL")
    String DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL();
    
    @DefaultStringValue("dashboard_elementsettings_hitlist_cql_execution")
    @Key("DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL_EXECUTION")
    String DASHBOARD_ELEMENTSETTINGS_HITLIST_CQL_EXECUTION();		
        	
	@DefaultStringValue("dashboard_elementsettings_scrollbars")
	@Key("DASHBOARD_ELEMENTSETTINGS_SCROLLBARS")
	String DASHBOARD_ELEMENTSETTINGS_SCROLLBARS();
	
	@DefaultStringValue("dashboard_elementsettings_smallview")
	@Key("DASHBOARD_ELEMENTSETTINGS_SMALLVIEW")
	String DASHBOARD_ELEMENTSETTINGS_SMALLVIEW();
	
    @DefaultStringValue("dashboard_elementsettings_symbol")
    @Key("DASHBOARD_ELEMENTSETTINGS_SYMBOL")
    String DASHBOARD_ELEMENTSETTINGS_SYMBOL();   
    
    @DefaultStringValue("dashboard_elementsettings_tree_nodes")
    @Key("DASHBOARD_ELEMENTSETTINGS_TREE_NODES")
    String DASHBOARD_ELEMENTSETTINGS_TREE_NODES();        
	
    @DefaultStringValue("dashboard_elementsettings_update_interval")
    @Key("DASHBOARD_ELEMENTSETTINGS_UPDATE_INTERVAL")
    String DASHBOARD_ELEMENTSETTINGS_UPDATE_INTERVAL(); 
	
    @DefaultStringValue("dashboard_externalurl_textbox")
    @Key("DASHBOARD_EXTERNALURL_TEXTBOX")
    String DASHBOARD_EXTERNALURL_TEXTBOX();     
    
    @DefaultStringValue("dashboard_namespace_listbox")
    @Key("DASHBOARD_NAMESPACE_LISTBOX")
    String DASHBOARD_NAMESPACE_LISTBOX();     
    
    @DefaultStringValue("dashboard_new_dashboard_dialog")
    @Key("DASHBOARD_NEW_DASHBOARD_DIALOG")
    String DASHBOARD_NEW_DASHBOARD_DIALOG();
    
    @DefaultStringValue("dashboard_new_element_dialog")
    @Key("DASHBOARD_NEW_ELEMENT_DIALOG")
    String DASHBOARD_NEW_ELEMENT_DIALOG();
    
    /**
     * Unlike the other defaults, this value is mixed case and ends in an underscore, so it reads
     * as the start of a longer string rather than a complete label. Changing its case or dropping
     * the underscore changes the start of every string built from it.
     */
    @DefaultStringValue("Dashboard_")
    @Key("DASHBOARD_PREFIX")
    String DASHBOARD_PREFIX();  	
    
    @DefaultStringValue("dashboard_publish_dashboard_dialog")
    @Key("DASHBOARD_PUBLISH_DASHBOARD_DIALOG")
    String DASHBOARD_PUBLISH_DASHBOARD_DIALOG();  	    
    
    @DefaultStringValue("dashboard_replace_dashboard_dialog")
    @Key("DASHBOARD_REPLACE_DASHBOARD_DIALOG")
    String DASHBOARD_REPLACE_DASHBOARD_DIALOG();  	
    
    /**
     * This value also ends in an underscore, so the same care applies as with DASHBOARD_PREFIX:
     * keep the trailing separator when editing the default or a translation.
     */
    @DefaultStringValue("dashboard_starter_prefix_")
    @Key("DASHBOARD_STARTER_PREFIX")
    String DASHBOARD_STARTER_PREFIX();  	    
    
    @DefaultStringValue("dashboard_tree_icon_category")
    @Key("DASHBOARD_TREE_ICON_CATEGORY")
    String DASHBOARD_TREE_ICON_CATEGORY();      
    
    @DefaultStringValue("dashboard_tree_icon_query")
    @Key("DASHBOARD_TREE_ICON_QUERY")
    String DASHBOARD_TREE_ICON_QUERY();   
    
    /**
     * From here on, each wizard screen has two keys: the plain one and a "_TAB" variant. Adding a
     * screen means adding both, or the tab falls back to its default text.
     */
    @DefaultStringValue("dashboard_wizardscreen_activityfeed")
    @Key("DASHBOARD_WIZARDSCREEN_ACTIVITYFEED")
    String DASHBOARD_WIZARDSCREEN_ACTIVITYFEED();  
    
    @DefaultStringValue("dashboard_wizardscreen_activityfeed_tab")
    @Key("DASHBOARD_WIZARDSCREEN_ACTIVITYFEED_TAB")
    String DASHBOARD_WIZARDSCREEN_ACTIVITYFEED_TAB();      
    
    @DefaultStringValue("dashboard_wizardscreen_autolayoutlist")
    @Key("DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST")
    String DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST();  
    
    @DefaultStringValue("dashboard_wizardscreen_autolayoutlist_fill_checkbox")
    @Key("DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_FILL_CHECKBOX")
    String DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_FILL_CHECKBOX();   
    
    @DefaultStringValue("dashboard_wizardscreen_autolayoutlist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_TAB")
    String DASHBOARD_WIZARDSCREEN_AUTOLAYOUTLIST_TAB();       
    
    @DefaultStringValue("dashboard_wizardscreen_cubewikipagelist")
    @Key("DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST")
    String DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST();   
    
    @DefaultStringValue("dashboard_wizardscreen_cubewikipagelist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST_TAB")
    String DASHBOARD_WIZARDSCREEN_CUBEWIKIPAGELIST_TAB();   
    
    @DefaultStringValue("dashboard_wizardscreen_dashboardsettingsscreen")
    @Key("DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN")
    String DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN();  
    
    @DefaultStringValue("dashboard_wizardscreen_dashboardsettingsscreen_tab")
    @Key("DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN_TAB")
    String DASHBOARD_WIZARDSCREEN_DASHBOARDSETTINGSSCREEN_TAB();       
    
    @DefaultStringValue("dashboard_wizardscreen_document")
    @Key("DASHBOARD_WIZARDSCREEN_DOCUMENT")
    String DASHBOARD_WIZARDSCREEN_DOCUMENT();  
    
    @DefaultStringValue("dashboard_wizardscreen_document_tab")
    @Key("DASHBOARD_WIZARDSCREEN_DOCUMENT_TAB")
    String DASHBOARD_WIZARDSCREEN_DOCUMENT_TAB();     
    
    @DefaultStringValue("dashboard_wizardscreen_elementsettings")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS")
    String DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS();  
    
    @DefaultStringValue("dashboard_wizardscreen_elementsettings_tab")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS_TAB")
    String DASHBOARD_WIZARDSCREEN_ELEMENTSETTINGS_TAB();    
    
    @DefaultStringValue("dashboard_wizardscreen_elementtypelist")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST")
    String DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST();  
    
    @DefaultStringValue("dashboard_wizardscreen_elementtypelist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST_TAB")
    String DASHBOARD_WIZARDSCREEN_ELEMENTTYPELIST_TAB();     
    
    @DefaultStringValue("dashboard_wizardscreen_externalurl")
    @Key("DASHBOARD_WIZARDSCREEN_EXTERNALURL")
    String DASHBOARD_WIZARDSCREEN_EXTERNALURL();  
    
    @DefaultStringValue("dashboard_wizardscreen_externalurl_tab")
    @Key("DASHBOARD_WIZARDSCREEN_EXTERNALURL_TAB")
    String DASHBOARD_WIZARDSCREEN_EXTERNALURL_TAB();     	   
    
    @DefaultStringValue("dashboard_wizardscreen_externalurl_urlfield")
    @Key("DASHBOARD_WIZARDSCREEN_EXTERNALURL_URLFIELD")
    String DASHBOARD_WIZARDSCREEN_EXTERNALURL_URLFIELD();     
    
    @DefaultStringValue("dashboard_wizardscreen_followed_objects")
    @Key("DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS")
    String DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS();  
    
    @DefaultStringValue("dashboard_wizardscreen_followed_objects_tab")
    @Key("DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS_TAB")
    String DASHBOARD_WIZARDSCREEN_FOLLOWED_OBJECTS_TAB(); 
    
    @DefaultStringValue("dashboard_wizardscreen_hitlistfromfavsearch")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH")
    String DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH();      

    @DefaultStringValue("dashboard_wizardscreen_hitlistfromfavsearch_tab")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH_TAB")
    String DASHBOARD_WIZARDSCREEN_HITLISTFROMFAVSEARCH_TAB();    
    
    @DefaultStringValue("dashboard_wizardscreen_hitlistsearch")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTSEARCH")
    String DASHBOARD_WIZARDSCREEN_HITLISTSEARCH();       
    
    @DefaultStringValue("dashboard_wizardscreen_hitlistsearch_tab")
    @Key("DASHBOARD_WIZARDSCREEN_HITLISTSEARCH_TAB")
    String DASHBOARD_WIZARDSCREEN_HITLISTSEARCH_TAB();      
    
    @DefaultStringValue("dashboard_wizardscreen_navigationelementlist")
    @Key("DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST")
    String DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST();  
    
    @DefaultStringValue("dashboard_wizardscreen_navigationelementlist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST_TAB")
    String DASHBOARD_WIZARDSCREEN_NAVIGATIONELEMENTLIST_TAB();    
    
    @DefaultStringValue("dashboard_wizardscreen_queryselection")
    @Key("DASHBOARD_WIZARDSCREEN_QUERYSELECTION")
    String DASHBOARD_WIZARDSCREEN_QUERYSELECTION();  
    
    @DefaultStringValue("dashboard_wizardscreen_queryselection_tab")
    @Key("DASHBOARD_WIZARDSCREEN_QUERYSELECTION_TAB")
    String DASHBOARD_WIZARDSCREEN_QUERYSELECTION_TAB();     
    
    @DefaultStringValue("dashboard_wizardscreen_recentlyused")
    @Key("DASHBOARD_WIZARDSCREEN_RECENTLYUSED")
    String DASHBOARD_WIZARDSCREEN_RECENTLYUSED();   
    
    @DefaultStringValue("dashboard_wizardscreen_recentlyused_tab")
    @Key("DASHBOARD_WIZARDSCREEN_RECENTLYUSED_TAB")
    String DASHBOARD_WIZARDSCREEN_RECENTLYUSED_TAB();    
    
    /**
     * These two screens have only a "_TAB" key, with no plain counterpart.
     */
    @DefaultStringValue("dashboard_wizardscreen_record_dialoglist_tab")
    @Key("DASHBOARD_WIZARDSCREEN_RECORD_DIALOGLIST_TAB")
    String DASHBOARD_WIZARDSCREEN_RECORD_DIALOGLIST_TAB();       
    
    @DefaultStringValue("dashboard_wizardscreen_register_tree_tab")
    @Key("DASHBOARD_WIZARDSCREEN_REGISTER_TREE_TAB")
    String DASHBOARD_WIZARDSCREEN_REGISTER_TREE_TAB();      
    
    /**
     * This key pairs with the "_TAB" entry that follows it, but it ends in "_DESCRIPTOR_VALUES"
     * instead of sharing the plain screen name.
     */
    @DefaultStringValue("dashboard_wizardscreen_reportcustomui_descriptor_values")
    @Key("DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_DESCRIPTOR_VALUES")
    String DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_DESCRIPTOR_VALUES();     
	
    @DefaultStringValue("dashboard_wizardscreen_reportcustomui_tab")
    @Key("DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_TAB")
    String DASHBOARD_WIZARDSCREEN_REPORTCUSTOMUI_TAB();        
}
