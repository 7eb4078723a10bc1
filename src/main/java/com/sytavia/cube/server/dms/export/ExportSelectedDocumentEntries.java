/*
 * Collects the parts a user selected for export into a three-level tree keyed by document id, then
 * representation index, then part index, with each leaf holding its IDocumentPart. Callers fill it
 * through addDocumentEntry and read it back through the getters, which return the live maps. The
 * inner classes are non-static so that every leaf can increment the outer partDocumentCount, and
 * isMorePartDocumentsSelected compares that count against one.
 */
package com.sytavia.cube.server.dms.export;

import com.sytavia.blueline.IDocumentPart;

import java.util.HashMap;

public class ExportSelectedDocumentEntries 
{
	private HashMap<String, ExportSelectedDocumentEntry> documentEntries = new HashMap<>();
	private int partDocumentCount = 0;
	
	public void addDocumentEntry (String iDocument, int representationIndex, int partDokumentIndex, IDocumentPart documentPart)
	{
		ExportSelectedDocumentEntry documentEntry = documentEntries.get(iDocument);
		if (documentEntry == null)
		{
			documentEntry = this.new ExportSelectedDocumentEntry();
			documentEntries.put(iDocument, documentEntry);
		}
		// A representation index of -1 or lower still registers the document, with no
		// representation under it, so the document appears in getDocumentEntries.
		if (representationIndex > -1)
		{
			documentEntry.addRepressentationEntry(representationIndex, partDokumentIndex, documentPart);
		}			
	}

	public HashMap<String, ExportSelectedDocumentEntry> getDocumentEntries()
	{
		return documentEntries;
	}
	
	public boolean isMorePartDocumentsSelected()
	{
		if (partDocumentCount > 1)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public class ExportSelectedDocumentEntry
	{		
		private HashMap<Integer, ExportSelectedRepressentationEntry> representationEntries = new HashMap<>();
		
		
		public void addRepressentationEntry (int representationIndex, int partDokumentIndex, IDocumentPart documentPart)
		{
			ExportSelectedRepressentationEntry representationEntry = representationEntries.get(representationIndex);
			if (representationEntry == null)
			{
				representationEntry = this.new ExportSelectedRepressentationEntry();
				representationEntries.put(representationIndex, representationEntry);
			}
			// The same rule applies one level down: a negative part index creates the
			// representation node but adds no leaf and leaves the count unchanged.
			if (partDokumentIndex > -1)
			{
				representationEntry.addPartDocumentEntry(partDokumentIndex, documentPart);
			}			
		}
		
		public HashMap<Integer, ExportSelectedRepressentationEntry> getRepressentationEntries()
		{
			return representationEntries;
		}
		
		
		public class ExportSelectedRepressentationEntry
		{
			private HashMap<Integer, ExportSelectedDocumentPartEntry> partDocumentEntries = new HashMap<>();

			
			public void addPartDocumentEntry (int partDokumentIndex, IDocumentPart documentPart)
			{
				ExportSelectedDocumentPartEntry partDokumentEntry = this.new ExportSelectedDocumentPartEntry(documentPart);
				// put replaces any leaf already stored under this index, but the new leaf's
				// constructor has already counted it, so adding part index 0 twice gives a count
				// of two.
				partDocumentEntries.put(partDokumentIndex, partDokumentEntry);
			}
			
			public HashMap<Integer, ExportSelectedDocumentPartEntry> getPartDocumentEntries()
			{
				return partDocumentEntries;
			}
			
			public class ExportSelectedDocumentPartEntry
			{
				private IDocumentPart documentPart = null;
				
				
				public ExportSelectedDocumentPartEntry (IDocumentPart documentPart)
				{
					this.documentPart = documentPart;
					partDocumentCount++;
				}
				
				public IDocumentPart getDocumentPart()
				{
					return documentPart;
				}
			}
		}	
	}
}
