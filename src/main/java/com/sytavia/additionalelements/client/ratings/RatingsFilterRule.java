package com.sytavia.additionalelements.client.ratings;

/**
 * Filter rule for the ratings list, naming the label to jump to.
 */
public class RatingsFilterRule {
	
	private String rule = null;

	/**
	 * A null or "none" rule is ignored by addFilter.
	 */
	public RatingsFilterRule(String rule) {
		setRule(rule);
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}
}
