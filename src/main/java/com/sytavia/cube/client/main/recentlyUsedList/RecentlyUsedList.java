/*
 * Serializable holder for a list of client favorites, which callers read and fill through the list
 * that getList returns.
 */
package com.sytavia.cube.client.main.recentlyUsedList;

import com.sytavia.cube.client.common.ClientFavorite;
import com.sytavia.cubeHelper.client.objects.CrossVector;
import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public class RecentlyUsedList implements IsCubeSerializable {

	private static final long serialVersionUID = 8731127139038333200L;

	/**
	 * Starts out empty, so getList never returns null unless the field is replaced.
	 */
	private CrossVector<ClientFavorite> list = new CrossVector<>();

	public RecentlyUsedList() {}

	public CrossVector<ClientFavorite> getList() {
		return list;
	}

}
