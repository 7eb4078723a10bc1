/*
 * Holds a grid of strings as a list of rows, built either by copying every cell out of an
 * IStringMatrix or by taking a row list from the caller. The first constructor reads each cell
 * through the DMS session and falls back to the cell's original value when the session value is
 * empty. The second constructor gives the matrix a random UUID and takes the system id from the
 * session when one is present. The getters only read the stored rows; out-of-range lookups return
 * null instead of throwing.
 */
package com.sytavia.evITAWeb.components.metadata;

import com.sytavia.blueline.ISession;
import com.sytavia.blueline.metaDataComponents.IStringMatrix;
import com.sytavia.cube.server.session.objects.WebSession;
import com.sytavia.evITAWeb.api.metadata.StringMatrix;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StringMatrixImpl implements StringMatrix {
	
	private String id;
	/**
	 * Outer index is the row and inner index is the column; both constructors leave this non-null.
	 */
	private List<List<String>> internalMap;
	private String name;
	private String systemId;
	
	/**
	 * With a null matrix, id, name and systemId stay null and the grid stays empty; otherwise
	 * dmsSession must be non-null.
	 */
	public StringMatrixImpl(final WebSession dmsSession, final IStringMatrix swigStringMatrix) {
		internalMap = new ArrayList<List<String>>();
		
		// if the lookup table is not available return empty list
		if(swigStringMatrix == null) return;
		
		id = swigStringMatrix.getID();
		int rowCount = swigStringMatrix.getRowCount();
		int columnCount = swigStringMatrix.getColumnCount();
		
		ISession session = dmsSession.getDMSSession().getSession();
		
		for(int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			List<String> row = new ArrayList<String>();
			for(int colIndex = 0; colIndex < columnCount; colIndex++) {
				String value = swigStringMatrix.getValue(session, rowIndex, colIndex);
				// An empty or null session-specific value is replaced by the cell's original
				// value.
				if(value == null || "".equals(value)) {
					value = swigStringMatrix.getOriginalValue(rowIndex, colIndex);
				}
				row.add(value);
			}
			internalMap.add(row);
		}
		
		this.name = swigStringMatrix.getName();
		this.systemId = swigStringMatrix.getSystemID();
	}
	
	public StringMatrixImpl(final WebSession dmsSession, final String name, final List<List<String>> internalMap) {
		this.id = UUID.randomUUID().toString();
		this.name = name;
		// The caller's list object itself is kept, so later changes the caller makes to it show up
		// here.
		this.internalMap = internalMap;
		
		if(this.internalMap == null) {
			this.internalMap = new ArrayList<List<String>>();
		}
		
        // systemId stays null unless the whole session chain is present.
        if (dmsSession != null && null != dmsSession.getDMSSession() && null != dmsSession.getDMSSession().getSession()) {
            this.systemId = dmsSession.getDMSSession().getSession().getSystem().getId();
        }
	}

	@Override
	public int getColumnCount() {
		// Only the first row's length counts: rows of 3 and 5 cells give 3. An empty grid gives 0.
		int count = 0;
		if(internalMap.size() > 0) {
			count = internalMap.get(0).size();
		}
		return count;
	}

	public String getID() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	@Override
	public int getRowCount() {
		return internalMap.size();
	}

	public String getSystemID() {
		return this.systemId;
	}

	@Override
	public String getValue(final int rowIndex, final int colIndex) {
		// Gives null for a negative or too-large index or a null row; for example, getValue(5, 0)
		// on a 2-row grid gives null.
		String result = null;
		if(rowIndex >= 0 && rowIndex < internalMap.size()) {
			List<String> row = internalMap.get(rowIndex);
			if(row != null) {
				if(colIndex >= 0 && colIndex < row.size()) {
					result = row.get(colIndex);
				}
			}
		}
		return result;
	}

	
}
