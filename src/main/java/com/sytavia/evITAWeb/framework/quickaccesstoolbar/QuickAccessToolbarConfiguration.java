/*
 * Loads quick access toolbar templates from two directories, picks one toolbar per toolbar type
 * for a user, and saves new admin toolbars back to XML files. reloadToolbarTemplates fills two
 * per-type maps, predefined and admin defined, from files named "quickaccess.<type value in lower
 * case>.xml". findQuickAccessToolbarTemplates then resolves each type through findToolbar,
 * preferring an admin toolbar with the requested name over the predefined one. saveCreatedToolbar
 * parses the posted button XML, merges it into the admin file for its type, backs up that file and
 * rewrites it. Until reloadToolbarTemplates has run, both maps are empty and no toolbar is found.
 */
package com.sytavia.evITAWeb.framework.quickaccesstoolbar;

import com.sytavia.cube.client.quickaccesstoolbar.transfer.QuickAccessToolbarSaveObject;
import com.sytavia.cubeHelper.client.WebCubeCollaborationParameters.QuickAccessToolbarType;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarButtonModel;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarButtonsModel;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarElement;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarLayout;
import com.sytavia.cubeHelper.client.quickaccesstoolbar.QuickAccessToolbarSaveModel;
import com.sytavia.cubeadmin.client.transfer.quickaccesstoolbar.QuickAccessToolbarTemplateNames;
import com.sytavia.evITAWeb.EvitaWebException;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.util.xml.JAXBUtil;
import com.sytavia.toolkit.util.FileHandler;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.PropertyException;

import org.apache.log4j.Logger;
import org.xml.sax.InputSource;

public class QuickAccessToolbarConfiguration
{
	private static final Logger LOG = Logger.getLogger(QuickAccessToolbarConfiguration.class);

	/**
	 * Supplies the web context root and the admin template directory; it is the only outside state
	 * this class reads besides one system property.
	 */
	private EvitaWebSession ewSession;

	/**
	 * Admin defined layouts per type, read from the directory given by findLocation.
	 * reloadToolbarTemplates replaces the whole map, and types whose file is missing or unreadable
	 * have no entry.
	 */
	private Map<QuickAccessToolbarType, QuickAccessToolbarLayout> adminDefinedTemplates = new EnumMap<QuickAccessToolbarType, QuickAccessToolbarLayout>(QuickAccessToolbarType.class);

	/**
	 * Predefined layouts per type, used when no admin toolbar with the requested name exists. It
	 * is replaced the same way as adminDefinedTemplates.
	 */
	private Map<QuickAccessToolbarType, QuickAccessToolbarLayout> preDefinedTemplates = new EnumMap<QuickAccessToolbarType, QuickAccessToolbarLayout>(QuickAccessToolbarType.class);

	public QuickAccessToolbarConfiguration(EvitaWebSession session)
	{
		ewSession = session;
	}

	/**
	 * <pre>
	 * Find the QuickAccessToolBar Template for each toolbar type.
	 * The template name for a type is looked up in the given map; an admin defined template with that name is used,
	 * otherwise the predefined template for the type is used.
	 * Types without any template are not contained in the result.
	 * </pre>
	 *
	 * method findQuickAccessToolbarTemplates
	 * @param userContextGroupRights Parameter records  Map<String, String>
	 * @return Map: a Map object of QuickAccessToolbarType and a QuickAccessToolbarElement are returned
	 */
	public Map<QuickAccessToolbarType, QuickAccessToolbarElement> findQuickAccessToolbarTemplates(Map<String, String> userContextGroupRights)
	{
		// An EnumMap keeps the result in enum declaration order and holds only the types for which
		// a toolbar was found.
		Map<QuickAccessToolbarType, QuickAccessToolbarElement> toolbarElements = new EnumMap<QuickAccessToolbarType, QuickAccessToolbarElement>(QuickAccessToolbarType.class);

		StringBuilder logDebugBuilder = new StringBuilder();
		try
		{
			for (QuickAccessToolbarType type : QuickAccessToolbarType.values())
			{
				// The rights key keeps the type value's case, while template file names are
				// lower-cased; if getValue() gives "Foo", this key is "quickaccess.Foo" and the
				// file is "quickaccess.foo.xml".
				String quickAccessToolbarType = "quickaccess." + type.getValue();
				QuickAccessToolbarElement toolbarElement = findToolbar(type, userContextGroupRights.get(quickAccessToolbarType), logDebugBuilder);
				if (toolbarElement != null)
				{
					final String switchableByUser = userContextGroupRights.get("switchableByUser." + quickAccessToolbarType);
					// Only an exact "0" turns switching off; a missing (null) or any other value
					// leaves the toolbar switchable.
					toolbarElement.setSwitchableByUser(!"0".equals(switchableByUser));
					toolbarElements.put(type, toolbarElement);
				}
			}
		}
		finally
		{
			// Logged in finally so the collected lookup trace is written even when a lookup
			// throws.
			LOG.debug(logDebugBuilder);
		}
		return toolbarElements;
	}

	public QuickAccessToolbarTemplateNames getTemplatesTransferObjectForAdmin()
	{
		QuickAccessToolbarTemplateNames templateNames = new QuickAccessToolbarTemplateNames();

		// Every predefined type gets this same list, which stays empty; only admin types with at
		// least one toolbar name get a list of their own.
		List<String> buttonNames = new ArrayList<String>();
		for (Entry<QuickAccessToolbarType, QuickAccessToolbarLayout> actiontype : getPreDefinedTemplates().entrySet())
		{
			templateNames.getQuickAccessToolbarTemplatesMap().put(actiontype.getKey(), buttonNames);
		}

		// Running after the predefined loop lets admin names overwrite the empty entry of the same
		// type, while admin layouts with no toolbars leave it untouched.
		for (Entry<QuickAccessToolbarType, QuickAccessToolbarLayout> actiontype : getAdminDefinedTemplates().entrySet())
		{
			List<String> adminButtonNames = new ArrayList<String>();
			for (QuickAccessToolbarElement el : actiontype.getValue().getBaseStructure())
				adminButtonNames.add(el.getName());
			if (!adminButtonNames.isEmpty())
			{
				templateNames.getQuickAccessToolbarTemplatesMap().put(actiontype.getKey(), adminButtonNames);
			}
		}
		// Matches the "quickaccess" prefix used when building template file names.
		templateNames.setQuickAccessFilenamePrefix("quickaccess");
		return templateNames;
	}

	public List<QuickAccessToolbarSaveModel> readCreatedToolbarXml(List<String> toolbarXml)
	{
		List<QuickAccessToolbarSaveModel> result = new ArrayList<QuickAccessToolbarSaveModel>();
		try
		{
			// One exception ends the whole loop, so the list then holds only the models parsed
			// before the failing string; strings that unmarshal to null are skipped without
			// stopping.
			for (String xml : toolbarXml)
			{
				QuickAccessToolbarSaveModel actiontypeC = JAXBUtil.safeUnmarshalXML(new InputSource(new StringReader(xml)), QuickAccessToolbarSaveModel.class);
				if (actiontypeC != null)
				{
					result.add(actiontypeC);
				}
			}
		}
		catch (Exception e)
		{
			LOG.error("", e);
		}
		return result;
	}

	/**
	 *
	 * @param globalXmlFile
	 */
	public QuickAccessToolbarLayout readGlobalXmlTemplate(File globalXmlFile)
	{
		QuickAccessToolbarLayout allFilesContenttemp = null;
		try
		{
			// Any failure, including a wrong object type in the cast below, is logged and yields
			// null, the same as an empty unmarshal result.
			Object jAXBObj = JAXBUtil.safeUnmarshalFile(globalXmlFile, QuickAccessToolbarLayout.class);
			if (jAXBObj == null)
			{
				return null;
			}
			allFilesContenttemp = (QuickAccessToolbarLayout) jAXBObj;
		}
		catch (Exception e)
		{
			LOG.error("", e);
		}
		return allFilesContenttemp;
	}

	public void reloadToolbarTemplates()
	{
		StringBuilder logDebugBuilder = new StringBuilder();
		try
		{
			logDebugBuilder.append("\n").append("Reloading toolbar templates");
			String predefinedTemplateLocation = System.getProperty("defaultToolbarTemplates");

			logDebugBuilder.append("\n\n").append("Predefined template location defined as JVM parameter[").append("defaultToolbarTemplates").append("] ");
			logDebugBuilder.append("Path=[").append(predefinedTemplateLocation).append("]");
			// A missing or empty system property falls back to the "templates/quickaccess" folder
			// under the web context root.
			if (predefinedTemplateLocation == null || predefinedTemplateLocation.isEmpty())
			{
				predefinedTemplateLocation = ewSession.getWebContextRoot() + "templates" + File.separator + "quickaccess";
			}

			logDebugBuilder.append("\n").append("Using predefined template location=[").append(predefinedTemplateLocation).append("]");
			preDefinedTemplates = readQuickAccessToolbarTemplates(predefinedTemplateLocation, logDebugBuilder);

			// The variable is reused here for the admin directory, taken from the session's quick
			// access path.
			predefinedTemplateLocation = findLocation();
			logDebugBuilder.append("\n\n").append("Admin template location=[").append(predefinedTemplateLocation).append("]");
			adminDefinedTemplates = readQuickAccessToolbarTemplates(predefinedTemplateLocation, logDebugBuilder);
		}
		finally
		{
			LOG.debug(logDebugBuilder);
		}
	}

	/**
	 * Return codes: 1 for no type or no XML list, 0 when the type's file already holds a toolbar
	 * with this name, 3 after the file is written; a write failure throws EvitaWebException
	 * instead. The file path is the admin directory plus "quickaccess.<type value in lower
	 * case>.xml", the same name reloadToolbarTemplates reads.
	 */
	public int saveCreatedToolbar(QuickAccessToolbarSaveObject objectToSave) throws EvitaWebException
	{
		// Return codes: 1 means nothing to save, 0 means a toolbar of that name already exists, 3
		// means the template file was written (a write error is thrown instead).
		if (objectToSave.getQuickAccessToolbarType() == null || objectToSave.getToolbarXml() == null)
		{
			return 1; // Nothing to save without a type and toolbar XML
		}
		final String evSysIntAloneConfigPath = findLocation();
		QuickAccessToolbarLayout allFilesContent = null;
		final String fileName = "quickaccess." + objectToSave.getQuickAccessToolbarType().getValue().toLowerCase() + ".xml";
		final String globalXmlFilePath = evSysIntAloneConfigPath + File.separator + fileName;

		// readCreatedToolbarXml never returns null, so an empty or wholly unparsable XML list
		// still leads to a toolbar with no buttons being written.
		List<QuickAccessToolbarSaveModel> setActualContentsaveactiontypeObject = readCreatedToolbarXml(objectToSave.getToolbarXml());

		// Load the existing template file, if any
		if (new File(globalXmlFilePath).exists())
		{
			File globalXmlFile = new File(globalXmlFilePath);

			// A null result here means the file exists but could not be read; its content is then
			// dropped and the rewritten file holds only the new toolbar.
			allFilesContent = readGlobalXmlTemplate(globalXmlFile);
			if (allFilesContent == null)
			{
				// The existing file could not be read; keep a copy before it is overwritten
				FileHandler.createTimeStampedCopy(globalXmlFilePath);
			}
		}

		if (allFilesContent != null)
		{
			// An existing toolbar with the same name is never replaced
			String toolbarName = objectToSave.getToolbarName();
			for (QuickAccessToolbarElement toolbar : allFilesContent.getBaseStructure())
			{
				// Names are compared ignoring case here, while findToolbar matches names exactly.
				if (toolbar.getName().equalsIgnoreCase(toolbarName))
				{
					return 0;
				}
			}

			// A readable existing file gets its backup copy here, once the name check has passed;
			// an unreadable one was copied above.
			FileHandler.createTimeStampedCopy(globalXmlFilePath);
		}
		// Write the new toolbar together with the existing content into the template file
		writeIntoGlobalXmlTemplate(objectToSave.getToolbarName(), globalXmlFilePath, setActualContentsaveactiontypeObject, allFilesContent);
		return 3;
	}

	/**
	 *
	 * @param toolbarName
	 * @param setActualContentsaveactiontypeObject
	 * @param existingToolbarLayout
	 * @return
	 */
	private QuickAccessToolbarLayout fillGlobalXmlObject(String toolbarName, List<QuickAccessToolbarSaveModel> setActualContentsaveactiontypeObject, QuickAccessToolbarLayout existingToolbarLayout)
	{

		// Appends to the given layout in place rather than to a copy; a null layout starts a new
		// one.
		if (setActualContentsaveactiontypeObject != null)
		{
			if (existingToolbarLayout == null)
			{
				existingToolbarLayout = new QuickAccessToolbarLayout();
			}

			// All buttons go into one buttons model, one button per parsed save model, with the
			// button id taken from its action type.
			QuickAccessToolbarButtonsModel model = new QuickAccessToolbarButtonsModel();

			for (QuickAccessToolbarSaveModel objectToSave : setActualContentsaveactiontypeObject)
			{
				QuickAccessToolbarButtonModel buttonModel = new QuickAccessToolbarButtonModel();

				buttonModel.setButtonId(objectToSave.getActiontype());
				model.getButtons().add(buttonModel);
			}

			QuickAccessToolbarElement newToolbar = new QuickAccessToolbarElement();
			newToolbar.setName(toolbarName);
			newToolbar.getButtonslist().add(model);

			existingToolbarLayout.getBaseStructure().add(newToolbar);
		}
		return existingToolbarLayout;
	}

	private String findLocation()
	{
		return ewSession.getQuickAccessGlobalXmlFilePath();
	}

	/**
	 * method findToolbar
	 * This method is used to fetch the quickaccess toolbar.
	 * @param toolbarType enum QuickAccessToolbarType
	 * @param templateName String
	 * @param logDebugBuilder StringBuilder
	 * @return QuickAccessToolbarElement object is returned
	 */
	private QuickAccessToolbarElement findToolbar(QuickAccessToolbarType toolbarType, String templateName, StringBuilder logDebugBuilder)
	{
		logDebugBuilder.append("\n\n").append("Finding Toolbar definition Type=[").append(toolbarType).append("] and ToolbarName=[").append(templateName).append("]");

		QuickAccessToolbarElement toolbarDefinition = null;
		// Both maps are read here, so results reflect the last call of reloadToolbarTemplates.
		QuickAccessToolbarLayout actionTypeTemplatesConfigAdmin = getAdminDefinedTemplates().get(toolbarType);
		QuickAccessToolbarLayout actionTypeTemplatesConfig = getPreDefinedTemplates().get(toolbarType);

		if (actionTypeTemplatesConfigAdmin != null && !actionTypeTemplatesConfigAdmin.getBaseStructure().isEmpty())
		{
			// An admin toolbar is used only for an exact, case-sensitive name match; null elements
			// in the admin list are skipped.
			if (templateName != null) // Without a template name the predefined template is used
			{
				for (QuickAccessToolbarElement element : actionTypeTemplatesConfigAdmin.getBaseStructure())
				{
					if (element != null && element.getName().equals(templateName))
					{
						toolbarDefinition = element;
						logDebugBuilder.append("\n").append("Found Admin defined toolbar definition [").append(templateName).append("]");
						break;
					}
				}
			}
			else
			{
				logDebugBuilder.append("\n").append("No Admin defined toolbar definition for type ").append(toolbarType).append("!!");
			}
		}
		else
		{
			logDebugBuilder.append("\n").append("No Admin defined toolbar definition available!!");
		}

		// When the admin layout exists but no name matched, nothing is logged here and the
		// predefined layout is tried next.
		if (toolbarDefinition != null)
		{
			return toolbarDefinition;
		}
		QuickAccessToolbarElement predefinedToolbarDefinition = null;

		if (actionTypeTemplatesConfig != null && !actionTypeTemplatesConfig.getBaseStructure().isEmpty())
		{
			// The loop only logs and overwrites, so the last toolbar in the predefined layout
			// wins; with toolbars "A" then "B", "B" is returned.
			for (QuickAccessToolbarElement element : actionTypeTemplatesConfig.getBaseStructure())
			{
				logDebugBuilder.append("\n").append("Found Predefined defined toolbar definition [").append(element.getName()).append("]");

				predefinedToolbarDefinition = element;
			}
			if (predefinedToolbarDefinition != null)
			{
				logDebugBuilder.append("\n").append("Using Predefined defined toolbar definition [").append(predefinedToolbarDefinition.getName()).append("]");
				return predefinedToolbarDefinition;
			}
			else
			{
				logDebugBuilder.append("\n").append("No predefined toolbar definition found!!");
				return null;
			}

		}

		logDebugBuilder.append("\n").append("No predefined toolbar definition available!!");

		return null;
	}

	/**
	 * @return the adminDefinedTemplates
	 */
	private Map<QuickAccessToolbarType, QuickAccessToolbarLayout> getAdminDefinedTemplates()
	{
		return adminDefinedTemplates;
	}

	/**
	 * @return the preDefinedTemplates
	 */
	private Map<QuickAccessToolbarType, QuickAccessToolbarLayout> getPreDefinedTemplates()
	{
		return preDefinedTemplates;
	}

	/**
	 *
	 * @param actionTypesLocation
	 * @param logDebugBuilder
	 * @return
	 */
	private Map<QuickAccessToolbarType, QuickAccessToolbarLayout> readQuickAccessToolbarTemplates(String actionTypesLocation, StringBuilder logDebugBuilder)
	{
		File dir = null;
		if (actionTypesLocation != null && !actionTypesLocation.isEmpty())
		{
			dir = new File(actionTypesLocation);
		}
		Map<QuickAccessToolbarType, QuickAccessToolbarLayout> configuration = new EnumMap<QuickAccessToolbarType, QuickAccessToolbarLayout>(QuickAccessToolbarType.class);
		// Directory exists and it has at least one file
		if (dir != null && dir.exists() && dir.listFiles().length > 0)
		{
			for (QuickAccessToolbarType QuickAccessToolbarType : QuickAccessToolbarType.values())
			{
				// One file per enum constant; files in the directory with other names are ignored.
				final String fileName = "quickaccess." + QuickAccessToolbarType.getValue().toLowerCase() + ".xml";
				String filePath = actionTypesLocation + File.separator + fileName;
				File tempOpenFile = new File(filePath);
				if (tempOpenFile.exists())
				{
					logDebugBuilder.append("\n").append("Found!!!! QuickAccessToolbar Type=[").append(QuickAccessToolbarType).append("]").append("File=[").append(filePath).append("]");
					QuickAccessToolbarLayout layout = readGlobalXmlTemplate(tempOpenFile);
					// Unreadable files leave their type out of the map, so findToolbar treats that
					// type as having no template.
					if (layout != null)
					{
						configuration.put(QuickAccessToolbarType, layout);
					}

				}
				else
				{
					logDebugBuilder.append("\n").append("File not found!!!! QuickAccessToolbar Type=[").append(QuickAccessToolbarType).append("]").append("File=[").append(filePath).append("]");
				}

			}

			return configuration;
		}
		logDebugBuilder.append("\n").append("No QuickAccessToolbar Templates found in path=[").append(actionTypesLocation).append("]");
		return configuration;
	}

	/**
	 * 
	 * @param toolbarName
	 * @param globalXmlFilePath
	 * @param setActualContentsaveactiontypeObject
	 * @param actualContentAllGlobalActiontypes
	 */
	private void writeIntoGlobalXmlTemplate(String toolbarName, String globalXmlFilePath, List<QuickAccessToolbarSaveModel> setActualContentsaveactiontypeObject, QuickAccessToolbarLayout actualContentAllGlobalActiontypes) throws EvitaWebException
	{

		if (setActualContentsaveactiontypeObject != null)
		{
			// The existing layout, when given, is modified by fillGlobalXmlObject and then written
			// as a whole, so earlier toolbars of the file are kept.
			QuickAccessToolbarLayout filledObject = fillGlobalXmlObject(toolbarName, setActualContentsaveactiontypeObject, actualContentAllGlobalActiontypes);
			if (filledObject != null)
			{
				if (globalXmlFilePath != null)
				{
					try
					{
						JAXBContext jaxbContext = JAXBContext.newInstance(QuickAccessToolbarLayout.class);
						Marshaller marshaller = jaxbContext.createMarshaller();
						marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
						// The false flag overwrites the file rather than appending, and the output
						// is written as UTF-8.
						FileWriter fw = new FileWriter(globalXmlFilePath, StandardCharsets.UTF_8, false);
						marshaller.marshal(filledObject, fw);
						fw.close();
					}
					catch (PropertyException e)
					{
						// PropertyException is a subclass of JAXBException, so it must be caught
						// first; all three failures are wrapped the same way.
						throw new EvitaWebException(e);
					}
					catch (JAXBException e)
					{
						throw new EvitaWebException(e);
					}
					catch (IOException e)
					{
						throw new EvitaWebException(e);
					}
				}
			}
		}
	}

}
