package com.sytavia.cubeadmin.client.detailedProfile;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.SimplePanel;
import com.sytavia.cubeadmin.client.AdminCallback;
import com.sytavia.cubeadmin.client.IsDirtyComponent;
import com.sytavia.cubeadmin.client.transfer.DetailedProfile;
import com.sytavia.cubeadmin.client.transfer.ITAProfile;
import com.sytavia.cubeadmin.client.transfer.SednaProfile;
import com.sytavia.cubeadmin.client.transfer.SednaServer;

/**
 * Holder that chooses the editor for a profile by its runtime type and shows it in mainPanel.
 */
public class DetailedProfileUI extends Composite implements IsDirtyComponent
{
  public SimplePanel mainPanel = new SimplePanel();

  private AdminCallback<DetailedProfile> callback = new AdminCallback<DetailedProfile>()
  {

    @Override
    public void onSucceeded(DetailedProfile result)
    {
      // ITAProfile is tested first; a SednaProfile whose type is not 1 or 2, or any other subtype,
      // leaves the panel unchanged.
      if (result instanceof ITAProfile)
      {

        mainPanel.setWidget(new ITAProfileUI((ITAProfile) result));
      }
      else if (result instanceof SednaProfile)
      {
        if (result.getProfileTyp() == 1 || result.getProfileTyp() == 2)
        {
          mainPanel.setWidget(new SednaProfileUI((SednaProfile) result));
        }
      }
    }
  };

  /*! DetailedProfileUI-Constructor.
	 *	 
	 * The DetailedProfileUI-Constructor creates a new ui to edit the details of a serverprofile.
	 */
  public DetailedProfileUI()
  {
    mainPanel.setWidth("100%"); //$NON-NLS-1$
    initWidget(mainPanel);

  }

  /*! DetailedProfileUI-Constructor.
   *	 
   * The DetailedProfileUI-Constructor creates a new ui to edit the details of a serverprofile.
   * The existing data of the given profile are shown
   * 
   * @param	result	the profile to edit
   */
  public DetailedProfileUI(DetailedProfile result)
  {
    this();
    // The callback is called directly, so the editor is built at once without a server round trip.
    callback.onSuccess(result);
  }

  /*! DetailedProfileUI-Constructor.
   *	 
   * The DetailedProfileUI-Constructor creates a new ui to edit the details of a serverprofile.
   * It creates an empty profile of the given type
   * 
   * @param	newProfileTyp	the SubType of the new profile (0 creates an ITA profile, 1 a Sedna profile)
   */
  public DetailedProfileUI(int newProfileTyp)
  {
    this();
    DetailedProfile result = null;
    switch (newProfileTyp)
    {
    // Only 0 and 1 create a profile; any other value leaves the holder empty.
    case 0:
      result = new ITAProfile();
      break;
    
    case 1 :
      result = new SednaProfile();
      result.setProfileTyp(1);
      // A new Sedna profile starts with one server marked as new on the client, so it has one
      // server entry to edit.
      SednaServer newServer = new SednaServer();
      newServer.setClientTempNew(true);
      ((SednaProfile) result).getSednaServers().add(newServer);
      break;

    default :
      break;
    
    }
    if (result != null)
    {
      // "newProfile" is the id that ITAProfileUI checks to tell an unsaved profile from an
      // existing one; new profiles also start active.
      result.setProfileId("newProfile"); //$NON-NLS-1$
      result.setActive(true);
      callback.onSuccess(result);
    }
  }
}
