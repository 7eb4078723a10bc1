package com.sytavia.evITAWeb.api.favorites;

import com.sytavia.cube.client.common.ClientFavorite;

/**
 * Scripting API view of the favorite.
 */
public interface IFavorite {

	/**
	 * The kinds of favorites; the value is the favorite type that the client and the favorites store use.
	 */
	enum EnumFavoriteType {
		UNKNOWN(0),
		DOCUMENT(ClientFavorite.TYPE_DOC),
		RESULTLIST(ClientFavorite.TYPE_DMS_SEARCHRESULT),
		WORKITEMSRESULTLIST(ClientFavorite.TYPE_WF_SEARCHRESULT),
		FOLDER(ClientFavorite.TYPE_FOLDER),
		RETENTIONSEARCHRESULT(ClientFavorite.TYPE_DMS_RETENTIONSEARCHRESULT),
		WORKITEM(ClientFavorite.TYPE_PI),
		DOCUMENTRETENTION(ClientFavorite.TYPE_DOC_RETENTION),
		FOLDERRETENTION(ClientFavorite.TYPE_FOLDER_RETENTION),
		DELETEDITEMSRESULTLIST(9),
		TASK(ClientFavorite.TYPE_TASK),
		// the masks' favorite types are their tree nodes' drag item types (client: GuiMaskHelper)
		WORKBASKETPERSONAL(13),
		SEARCHCLASS(14),
		SEARCHCLASSRETENTION(15),
		WORKFLOWSEARCHCLASS(16),
		FILINGENVIRONMENT(17),
		FILINGARCHIVECLASS(18),
		WORKBASKETFOREIGNWORKGROUP(19),
		WORKBASKETFOREIGNPERSONAL(20),
		FILINGRECORD(21),
		FILINGRECORDONLY(22),
		FILINGWORKFLOWONLY(23),
		WBBPMFOREIGNWORKBASKET(33),
		WBBPMGROUP(34),
		WBBPMROLE(35),
		WBBPMPERSONAL(36),
		WBBPMUNIT(37),
		FILINGENVIRONMENTBATCH(40),
		FILINGARCHIVECLASSINDEX(41),
		FILINGARCHIVECLASSCOMMENTS(42);

		private final int value;

		EnumFavoriteType(final int value) {
			this.value = value;
		}

		/**
		 * Returns the value that stands for this constant where it is stored or sent to the client.
		 */
		public int getValue() {
			return value;
		}

		/** Tells whether this is a document favorite. */
		public boolean isDocument() {
			return this == DOCUMENT;
		}

		/** Tells whether this is a document favorite of the retention search. */
		public boolean isDocumentRetention() {
			return this == DOCUMENTRETENTION;
		}

		/** Tells whether this is a folder favorite. */
		public boolean isFolder() {
			return this == FOLDER;
		}

		/** Tells whether this is a folder favorite of the retention search. */
		public boolean isFolderRetention() {
			return this == FOLDERRETENTION;
		}

		/** Tells whether this is a document result list. */
		public boolean isResultList() {
			return this == RESULTLIST;
		}

		/** Tells whether this is a result list of deleted items. */
		public boolean isDeletedItemsResultList() {
			return this == DELETEDITEMSRESULTLIST;
		}

		/** Tells whether this is a result list of work items. */
		public boolean isWorkitemsResultList() {
			return this == WORKITEMSRESULTLIST;
		}

		/** Tells whether this is a work item favorite. */
		public boolean isWorkItem() {
			return this == WORKITEM;
		}

		/** Tells whether this is a task favorite. */
		public boolean isTask() {
			return this == TASK;
		}
	}

	/**
	 * Returns the result list settings.
	 */
	IResultListFavoriteSettings getResultListSettings();

	/**
	 * Returns the name.
	 */
	String getName();

	/**
	 * Returns the id.
	 */
	String getID();
}
