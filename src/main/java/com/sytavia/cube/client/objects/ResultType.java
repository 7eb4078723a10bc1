/*
 * Maps the integer codes 0, 1, 2, 4, 8, 16 and 32 to enum constants and back. Every check compares
 * the stored code for exact equality, so a core-functions constant never counts as its plain kind.
 */
package com.sytavia.cube.client.objects;

import com.sytavia.cubeHelper.client.transfer.IsCubeSerializable;

public enum ResultType implements IsCubeSerializable {

	RESULT_TYPE_ANY(0), RESULT_TYPE_DOCUMENT(1), RESULT_TYPE_DOCUMENT_CORE_FUNCTIONS(8), RESULT_TYPE_FOLDER(2),
	RESULT_TYPE_FOLDER_CORE_FUNCTIONS(16), RESULT_TYPE_TASK(4), RESULT_TYPE_TASK_CORE_FUNCTIONS(32);

	/**
	 * Scans values() in declaration order; an unknown code falls back to RESULT_TYPE_ANY, e.g. 3
	 * matches no constant and yields ANY.
	 */
	public static ResultType getResultType(int value) {

		ResultType[] allResultTypes = ResultType.values();
		for (ResultType resultType : allResultTypes) {
			if (resultType.val == value) {
				return resultType;
			}
		}
		return RESULT_TYPE_ANY;
	}

	private final int val;

	private ResultType(int val) {
		this.val = val;
	}

	public int getValue() {
		return val;
	}

	public boolean isDocumentOnly() {
		return ResultType.RESULT_TYPE_DOCUMENT.getValue() == val;
	}

	/**
	 * True for every constant except RESULT_TYPE_DOCUMENT, including DOCUMENT_CORE_FUNCTIONS.
	 */
	public boolean isExclusiveAllowed() {
		return ResultType.RESULT_TYPE_DOCUMENT.getValue() != val;
	}

	public boolean isFolderOnly() {
		return ResultType.RESULT_TYPE_FOLDER.getValue() == val;
	}

	public boolean isTasksOnly() {
		return ResultType.RESULT_TYPE_TASK.getValue() == val;
	}
}
