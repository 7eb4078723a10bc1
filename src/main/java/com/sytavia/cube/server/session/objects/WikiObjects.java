/*
 * Holds the wiki-related objects of one WebSession. The constructor resolves the wiki profile from
 * the descriptor profile name configured for the system. When a global scripting object exists,
 * the profile is passed through that object. The profile is kept only if it ends up non-null and
 * wiki-enabled. The wiki server and wiki session are created on first request and then reused, and
 * the wiki-forms switch is read from the global properties once.
 */
package com.sytavia.cube.server.session.objects;

import com.sytavia.blueline.IDescriptorProfile;
import com.sytavia.blueline.IDocumentServer;
import com.sytavia.blueline.ISession;
import com.sytavia.cubewiki.wiki.server.Server;
import com.sytavia.cubewiki.wiki.session.Session;
import com.sytavia.evITAWeb.api.wiki.IWikiProfile;
import com.sytavia.evITAWeb.framework.EvitaWebSession;
import com.sytavia.evITAWeb.framework.ITASystem;
import com.sytavia.evITAWeb.scripting.Doxis4ClassFactory;

import org.apache.log4j.Logger;

/**
 * Objekt, welches basale Objekte des Wiki für eine WebSession repräsentiert und verwaltet.
 *
 */
public class WikiObjects
{
	private Logger log = null;

	private WebSession parent = null;

	/**
	 * Muss pro Session nur 1x vorhanden sein. Wird in den Scriptings zur Verfügung gestellt
	 */
	private IWikiProfile wikiProfile = null;

	/**
	 * Die basalen Wiki-Objekte die nur 1x vorhanden sein sollen
	 */
	private com.sytavia.cubewiki.wiki.server.Server wikiServer = null;

	/**
	 * Muss pro Session nur 1x vorhanden sein
	 */
	private Session wikiSession = null;

	private boolean bWikiFormsEnabled = false;
	private boolean bWikiFormsInititalized = false;

	public WikiObjects(WebSession parent)
	{
		this.log = Logger.getLogger(this.getClass());
		this.parent = parent;

		try
		{
			if(this.parent != null)
			{
				IWikiProfile profile = Doxis4ClassFactory.getWikiProfile();

				/* Hole das das Default-Profil bzw. das, wos im Adminconsole angezeigt wird */
				ISession defaultSession = parent.getDMSSession().getSession();
				IDocumentServer docServer = parent.getDMSSession().getDocumentServer();

				ITASystem cerSystem = parent.getDoxisServer().getSystems().getSystem(defaultSession.getSystem().getName());
				String wikiDescriptorProfileName = cerSystem.getWikiDescriptorProfile();
				log.debug("Wiki descriptor profile configuration in Admin-console:[" + wikiDescriptorProfileName + "]");
				// A null or empty configured name leaves no profile. Otherwise an exact lookup is
				// tried first, then a scan over all descriptor profiles that matches either the
				// short name or the fully qualified name.
				if((wikiDescriptorProfileName != null) && (!"".equals(wikiDescriptorProfileName)))
				{
					/* Find descriptor profile by name */
					IDescriptorProfile desc = docServer.getDescriptorProfile(defaultSession, wikiDescriptorProfileName);
					if(desc == null)
					{
						/* Try to match fully qualified name */
						java.util.List<?> descriptorProfiles = java.util.Arrays.asList(docServer.getDescriptorProfiles(defaultSession));
						for(Object objDescriptor : descriptorProfiles)
						{
							IDescriptorProfile descriptorProf = IDescriptorProfile.class.cast(objDescriptor);
							if(wikiDescriptorProfileName.equals(descriptorProf.getName()) ||
								wikiDescriptorProfileName.equals(descriptorProf.getFullyQualifiedName()))
							{
								desc = descriptorProf;
								break;
							}
						}
					}
					if(desc != null)
					{
						profile.setWikiEnabled(cerSystem.isWikiProfileActive());
						profile.setDescriptorProfile(desc);
					}
					else
						profile = null;
				}
				else
					profile = null;

				// The scripting object receives the profile, which may be null, and the value read
				// back from it is the one that gets checked, so the scripting object decides the
				// final profile.
				if(this.parent.getGlobalScripting() != null)
				{
					this.parent.getGlobalScripting().setWikiProfile(profile);
					profile = this.parent.getGlobalScripting().getWikiProfile();
				}
				/* Wiki-Profil nur,wenn gewollt, zur Verwendung freigeben */
				if((profile != null) && profile.isWikiEnabled())
					wikiProfile = profile;
			}
		}
		catch(Exception e)
		{
			// Any failure while resolving leaves wikiProfile null, so getDescriptorProfile returns
			// null and the session runs without a wiki profile.
			log.error("",e);
		}
	}

	public IDescriptorProfile getDescriptorProfile()
	{
		IDescriptorProfile profile = null;
		if(wikiProfile != null)
			profile = wikiProfile.getDescriptorProfile();
		return profile;
	}

	public Server getWikiServer()
	{
		if(wikiServer == null)
		{
			wikiServer = new Server(parent);
		}
		return wikiServer;
	}

	public Session getWikiSession()
	{
		if(wikiSession == null)
		{
			wikiSession = new Session(parent);
		}
		return wikiSession;
	}

	public boolean isWikiFormsEnabled()
	{
		if(!bWikiFormsInititalized)
		{
			EvitaWebSession evitaWebSession = parent.getEvitaWebSession();
			// The flag is set before the property is read, so the property is consulted at most
			// once even if reading it throws.
			this.bWikiFormsInititalized = true;
			String property = evitaWebSession.getGlobalProperties().getGlobalProperty("wikiFormsEnabled");
			// After trimming, any non-blank value other than 0 enables forms: "1" or "true" gives
			// true, while " 0 " or an empty string gives false.
			if((property != null) && !"".equals(property.trim()) && !"0".equals(property.trim()))
				this.bWikiFormsEnabled = true;
		}
		return bWikiFormsEnabled;
	}
}
