package com.sytavia.evITAWeb.scripting.global;

import com.sytavia.blueline.IDescriptor;

import java.util.Date;

/**
 * A search for proposal values of a descriptor that global scripting may adjust before it runs.
 */
public class DescriptorQueryImpl {

	private String statement;
	private boolean currentVersionOnly;
	private IDescriptor descriptor;
	private Date startDate;
	private Date endDate;
	private int timeLimit;

	/**
	 * Creates the query of proposal values of the descriptor.
	 */
	public DescriptorQueryImpl(String statement, IDescriptor descriptor, boolean currentVersionOnly, Date startDate,
			Date endDate, int timeLimit) {
		this.statement = statement;
		this.descriptor = descriptor;
		this.currentVersionOnly = currentVersionOnly;
		this.startDate = startDate;
		this.endDate = endDate;
		this.timeLimit = timeLimit;
	}

	@Override
	public String toString() {
		return "statement=[" + this.statement + "] descriptor=[" + (this.descriptor == null ? null : this.descriptor.getName()) + "] currentVersionOnly=["
				+ this.currentVersionOnly + "] startDate=[" + this.startDate + "] endDate=[" + this.endDate + "] timeLimit=[" + this.timeLimit + "]";
	}

	/**
	 * Returns the descriptor whose values are proposed.
	 */
	public IDescriptor getDescriptor() {
		return this.descriptor;
	}

	/**
	 * Returns the statement.
	 */
	public String getStatement() {
		return this.statement;
	}

	/**
	 * Sets the statement.
	 */
	public void setStatement(String statement) {
		this.statement = statement;
	}

	/**
	 * Returns the current version only.
	 */
	public boolean isCurrentVersionOnly() {
		return this.currentVersionOnly;
	}

	/**
	 * Sets the current version only.
	 */
	public void setCurrentVersionOnly(boolean currentVersionOnly) {
		this.currentVersionOnly = currentVersionOnly;
	}

	/**
	 * Returns the start date.
	 */
	public Date getStartDate() {
		return this.startDate;
	}

	/**
	 * Sets the start date.
	 */
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}

	/**
	 * Returns the end date.
	 */
	public Date getEndDate() {
		return this.endDate;
	}

	/**
	 * Sets the end date.
	 */
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}

	/**
	 * Returns the time limit.
	 */
	public int getTimeLimit() {
		return this.timeLimit;
	}

	/**
	 * Sets the time limit.
	 */
	public void setTimeLimit(int timeLimit) {
		this.timeLimit = timeLimit;
	}
}
