/*
 * Pairs a process object from one API with the matching process definition from the workflow API,
 * and supplies a comparator that orders such pairs by the definition's display string. The
 * definition's id is read once in the constructor and kept as a string, so a later setWfProcess
 * call does not change what getId returns.
 */
package com.sytavia.evITAWeb.components.archive.objects.workflow;

import com.sytavia.blueline.metaDataComponents.IWFProcess;
import com.sytavia.wfl.bpmline.BpmLineException;
import com.sytavia.wfl.bpmline.api.IWFProcessDefinition;

import java.util.Comparator;

import org.apache.log4j.Logger;

public class ProcessDefinitionObject {
	public static Logger log = Logger.getLogger(ProcessDefinitionObject.class);
	private IWFProcess blProcess;
	private String id;
	
	private IWFProcessDefinition wfProcess;
	
	/**
	 * If getId throws, the error is logged and id stays null while both references are still
	 * stored, so that exception never stops construction.
	 */
	public ProcessDefinitionObject(IWFProcess blProcess,IWFProcessDefinition wfProcess)
	{
		try {
			this.id=wfProcess.getId();
		} catch (BpmLineException e) {
			log.error("",e);
		}
		this.blProcess=blProcess;
		this.wfProcess=wfProcess;
	}
	
	
	/**
	 * Each call builds a new comparator. It returns 0 when either argument is null or when reading
	 * a display string throws, so such pairs count as equal.
	 */
	public static Comparator<ProcessDefinitionObject> getComparator()
	{
		return new Comparator<ProcessDefinitionObject>() {

			@Override
			public int compare(ProcessDefinitionObject P1,
					ProcessDefinitionObject P2) {
				int retValue=0;
				if(null!=P1 && null!=P2)
				{
					try {
						retValue=P1.getWfProcess().getDisplayString().compareTo(P2.getWfProcess().getDisplayString());
					} catch (BpmLineException e) {
						log.error("",e);
					}
				}
				return retValue;
			}
		};
	}
	
	
	/**
	 * @return the blProcess
	 */
	public IWFProcess getBlProcess() {
		return blProcess;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @return the wfProcess
	 */
	public IWFProcessDefinition getWfProcess() {
		return wfProcess;
	}
	/**
	 * @param blProcess the blProcess to set
	 */
	public void setBlProcess(IWFProcess blProcess) {
		this.blProcess = blProcess;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @param wfProcess the wfProcess to set
	 */
	public void setWfProcess(IWFProcessDefinition wfProcess) {
		this.wfProcess = wfProcess;
	}

}
