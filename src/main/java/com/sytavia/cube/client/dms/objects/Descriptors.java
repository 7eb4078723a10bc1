/*
 * Keeps an ordered collection of descriptors in two parallel CrossVectors: one of ids, used to
 * detect duplicates, and one of Descriptor objects carrying id and name. addDescriptor appends to
 * both, so an entry's id and its Descriptor sit at the same index in each.
 */
package com.sytavia.cube.client.dms.objects;

import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Stores descriptor values, both ids and names
 *
 */
public class Descriptors implements IsCubeSerializable {

	private static final long serialVersionUID = -3792466491002235371L;
	
	private CrossVector<String> descriptorIds = new CrossVector<String>();
	private CrossVector<Descriptor> descriptorsList = new CrossVector<Descriptor>();
	
	/**
	 * An id that is already present is ignored, so a later name given with the same id does not
	 * replace the first one.
	 */
	public void addDescriptor(String id, String name) {
		if (!ifIdExists(id)) {
			Descriptor descriptor = new Descriptor();
			descriptor.setId(id);
			descriptor.setName(name);
			descriptorIds.add(id);
			descriptorsList.add(descriptor);
		}
	}
	
	/**
	 * An index at or past the end returns null here, while the id and name getters return an empty
	 * string in that case.
	 */
	public Descriptor getDescriptor(int index) {
		Descriptor descriptor = null;
		if (index < descriptorsList.size()) {
			descriptor = descriptorsList.get(index);
		}
		return descriptor;
	}	
	
	public String getDescriptorId(int index) {
		String id = "";
		if (index < descriptorIds.size()) {
			id = descriptorIds.get(index);
		}
		return id;
	}
	
	public String getDescriptorName(int index) {
		String name = "";
		if (index < descriptorsList.size()) {
			name = descriptorsList.get(index).getName();
		}
		return name;
	}
	
	public CrossVector<Descriptor> getDescriptors() {
		return descriptorsList;
	}
		
	public boolean ifIdExists(String id) {
		return descriptorIds.contains(id);
	}
	
	public void setDescriptors(CrossVector<Descriptor> descriptorsList) {
		this.descriptorsList = descriptorsList;
	}
	
	public int size() {
		return descriptorIds.size();
	}	

}
