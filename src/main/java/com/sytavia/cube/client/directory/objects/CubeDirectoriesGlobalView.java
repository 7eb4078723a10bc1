/*
 * Holds the per-user flags that decide which directory features the client offers: whether private
 * and public directories are listed, whether their create actions are shown, and whether writing
 * to the private or public directory database is allowed. It is a plain serializable bean of
 * independent boolean fields, each with a getter and setter and no logic linking them. A new
 * instance shows every list and create action and denies both kinds of write until the setters
 * change them.
 */
package com.sytavia.cube.client.directory.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

/**
 * Instances of this class represent the global view of a user in the context of CUBE directories.
 * This view defines what a user sees and does in a directory.
 */
public class CubeDirectoriesGlobalView implements IsCubeSerializable {

	private static final long	serialVersionUID	= -423769159087951994L;

	/**
	 * Visibility flags start true, so a view that is never configured shows everything.
	 */
	private boolean	showCreatePrivateDirectory				= true;
	private boolean	showPrivateDirectories					= true;

	private boolean	showCreatePublicDirectory				= true;
	private boolean	showPublicDirectories					= true;

	/**
	 * Write permissions start false, so database writes stay denied unless a setter enables them.
	 */
	private boolean	writeAllowedForPrivateDirectoriesDatabase	= false;
	private boolean	writeAllowedForPublicDirectoriesDatabase	= false;

	/**
	 * Default constructor
	 */
	public CubeDirectoriesGlobalView() {

	}

	public boolean isShowCreatePrivateDirectory() {

		return showCreatePrivateDirectory;
	}

	public boolean isShowCreatePublicDirectory() {

		return showCreatePublicDirectory;
	}

	public boolean isShowPrivateDirectories() {

		return showPrivateDirectories;
	}

	public boolean isShowPublicDirectories() {

		return showPublicDirectories;
	}

	public boolean isWriteAllowedForPrivateDirectoriesDatabase() {

		return writeAllowedForPrivateDirectoriesDatabase;
	}

	public boolean isWriteAllowedForPublicDirectoriesDatabase() {

		return writeAllowedForPublicDirectoriesDatabase;
	}

	/**
	 * Setters only store the value; because the flags are independent, hiding a directory list
	 * does not also hide its create action.
	 */
	public void setShowCreatePrivateDirectory(final boolean showCreatePrivateDirectory) {

		this.showCreatePrivateDirectory = showCreatePrivateDirectory;
	}

	public void setShowCreatePublicDirectory(final boolean showCreatePublicDirectory) {

		this.showCreatePublicDirectory = showCreatePublicDirectory;
	}

	public void setShowPrivateDirectories(final boolean showPrivateDirectories) {

		this.showPrivateDirectories = showPrivateDirectories;
	}

	public void setShowPublicDirectories(final boolean showPublicDirectories) {

		this.showPublicDirectories = showPublicDirectories;
	}

	public void setWriteAllowedForPrivateDirectoriesDatabase(final boolean writeAllowedForPrivateDirectoriesDatabase) {

		this.writeAllowedForPrivateDirectoriesDatabase = writeAllowedForPrivateDirectoriesDatabase;
	}

	public void setWriteAllowedForPublicDirectoriesDatabase(final boolean writeAllowedForPublicDirectoriesDatabase) {

		this.writeAllowedForPublicDirectoriesDatabase = writeAllowedForPublicDirectoriesDatabase;
	}
}
