/*
 * Collects the batches of a document hit list under keys 0, 1, 2 in arrival order, together with
 * the total hit count, query execution time and query parameter, which callers set separately.
 */
package com.sytavia.evITAWeb.components.searchresult;

import com.sytavia.blueline.IDocumentHitList;
import com.sytavia.blueline.IQueryParameter;

import java.util.Map;
import java.util.TreeMap;

public class HitsMap implements Cloneable {
	
	private Map<Integer, IDocumentHitList> hitsMap = new TreeMap<Integer, IDocumentHitList>();
	private long queryExecutionTime = 0;
	private IQueryParameter queryParameter;
	private long totalHits = 0;
	
	public void addBatch(IDocumentHitList hitList) {
		// Using the current size as key gives consecutive keys from 0, and the TreeMap returns
		// batches in that order; batch 0 is the one getFirstToOpen reads.
		Integer key = hitsMap.size();
		hitsMap.put(key, hitList);	
	}
	
	public Map<Integer, IDocumentHitList> getDocumentHitsMap() {
	
		return hitsMap;
	}
	
	/**
	 * Returns the ID of the single hit only when there is exactly one batch and its total hit
	 * count is 1; otherwise null.
	 */
	public String getFirstToOpen() {
		//liegen mehr als 1 batches vor, dann ist auch garantiert mehr als 1 Hit vorhanden
		if (hitsMap.size() == 1) {
			IDocumentHitList batch = hitsMap.get(0);
			if (batch.getTotalHitCount() == 1) { //ein Hit
				return batch.getInformationObjects()[0].getID();			
			}
		}
		return null;
	}

	public long getQueryExecutionTime() {
	
		return queryExecutionTime;
	}
	
	public IQueryParameter getQueryParameter() {
	
		return queryParameter;
	}
	
	public long getTotalHits() {
	
		return totalHits;
	}
	
	public void setQueryExecutionTime(long queryExecutionTime) {
	
		this.queryExecutionTime = queryExecutionTime;
	}
	
	public void setQueryParameter(IQueryParameter queryParameter) {
	
		this.queryParameter = queryParameter; 
	}

	public void setTotalHits(long totalHits) {
	
		this.totalHits = totalHits;
	}

	/**
	 * returns the number of lists (batches) in documentHits
	 * @return number of lists
	 */
	public int size() {
		return this.hitsMap.size();
	}
}
