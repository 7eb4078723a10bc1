// Stand-in for the document server's client API (in-memory, for this project only).
package com.sytavia.internal.foldermanagerimpl;

import com.sytavia.foldermanager.IFolderDescriptor;
import com.sytavia.foldermanager.IFolderDescriptors;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The descriptor values of a folder state. */
public class FolderDescriptors implements IFolderDescriptors {

	private final FolderContent content;

	/** Creates the view on a folder state. */
	public FolderDescriptors(FolderContent content) {
		this.content = content;
	}

	@Override
	public int getCount() {
		return content.values.size();
	}

	/** @return a live view on the values of a descriptor */
	private IFolderDescriptor view(String id) {
		return new IFolderDescriptor() {
			@Override
			public String getID() {
				return id;
			}

			@Override
			public String[] getValues() {
				List<String> values = content.values.get(id);
				return values == null ? new String[0] : values.toArray(new String[0]);
			}

			@Override
			public void setValues(String[] values) {
				content.values.put(id, new ArrayList<>(Arrays.asList(values == null ? new String[0] : values)));
				content.setDirty();
			}
		};
	}

	@Override
	public IFolderDescriptor getItem(int index) {
		return view(new ArrayList<>(content.values.keySet()).get(index));
	}

	@Override
	public IFolderDescriptor getItemByID(String id) {
		return content.values.containsKey(id) ? view(id) : null;
	}

	@Override
	public IFolderDescriptor addNew(String id) {
		content.values.put(id, new ArrayList<>());
		content.setDirty();
		return view(id);
	}

	@Override
	public void removeByID(String id) {
		if (content.values.remove(id) != null) {
			content.setDirty();
		}
	}
}
