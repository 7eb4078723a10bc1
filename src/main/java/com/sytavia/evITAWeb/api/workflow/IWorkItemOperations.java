package com.sytavia.evITAWeb.api.workflow;

/**
 * Scripting API view of the work item operations.
 */
public interface IWorkItemOperations {

	/**
	 * Where a work item operation is offered: everywhere, only in the work item, only in the work item list, or nowhere.
	 */
	enum WorkitemOperationOrigin {
		All,
		WorkitemOnly,
		WorkitemsListOnly,
		None;
	}

	/**
	 * Returns the delegate enabled.
	 */
	WorkitemOperationOrigin getDelegateEnabled();

	/**
	 * Returns the release enabled.
	 */
	WorkitemOperationOrigin getReleaseEnabled();
}
