package com.sytavia.cube.client.dms.document;

import com.sytavia.cube.client.dms.keyChange.KeyChangeTab;
import com.sytavia.cubeHelper.client.CubeHandler;

/**
 * A simple handler to save all changes made to key Change.
 */
public class SaveHandler extends CubeHandler {
	
	KeyChangeTab tab;
		
	public SaveHandler(KeyChangeTab tab){
		this.tab = tab;
	}

  @Override
  public void execute() {
    // Passes the action name as a string, so it must match what the key change tab accepts.
    tab.execute("Save");
  }
  
  public KeyChangeTab getKeyChangeTab() {
	return tab;
  }
  
}
