/*
 * Answers access checks for add-in microservices with an ordered list of policies. The Builder
 * always starts with a file-deny policy for addins.xml and extension.properties. When it is built,
 * it adds an extension-deny policy if none was supplied and sorts all policies by ascending
 * weight. apply() turns the microservice name into a Path and the user flags into a Role, and the
 * result comes from the first policy whose answer is not EMPTY.
 */
package com.sytavia.doxis4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/***
 * Main implementation for microservice policy checks. {@link Builder} used to create instance.
 * There are predefined default rules.
 */
final class AddInSecurityPoliciesImpl implements AddInSecurityPolicies {
	private final Collection<AddInSecurityPolicy> policies;

	private AddInSecurityPoliciesImpl(Collection<AddInSecurityPolicy> policies) {
		this.policies = policies;
	}

	static Builder builder() {
		return new Builder();
	}

	static class Builder {

		private final List<AddInSecurityPolicy> policies = new ArrayList<AddInSecurityPolicy>() {{
			add(AddInSecurityPolicy
					.builder()
					.setRule(AddInSecurityPolicy.WeightedRule.FILE_DENY_RULE)
					.addPattern("addins.xml")
					.addPattern("extension.properties")
					.build());
		}};

		Builder addPolicy(AddInSecurityPolicy policy) {
			policies.add(policy);
			return this;
		}

		AddInSecurityPolicies build() {
			// When the descriptor declares no file-extension-set, an extension-deny policy without
			// patterns is added, so that rule is always present.
			if (policies.stream().noneMatch(policy -> policy.rule == AddInSecurityPolicy.WeightedRule.EXTENSION_DENY_RULE)) {
				policies.add(AddInSecurityPolicy.builder().setRule(AddInSecurityPolicy.WeightedRule.EXTENSION_DENY_RULE).build());
			}
			// List.sort is stable, so policies with equal weight keep their insertion order, with
			// the default file-deny policy ahead of ones added later.
			policies.sort(Comparator.comparing(AddInSecurityPolicy::getWeight));
			return new AddInSecurityPoliciesImpl(Collections.unmodifiableList(policies));
		}
	}

	@Override
	public AddInSecurityCheckResult apply(String microservice, boolean authorizedUser, boolean isUserWithAdmRight) {
		AddInSecurityPolicy.Path path = new AddInSecurityPolicy.Path(microservice);
		AddInSecurityPolicy.Role userRole = new AddInSecurityPolicy.Role(isUserWithAdmRight, authorizedUser);
		AddInSecurityCheckResult result;
		// the first policy (by weight) that applies decides
		for (AddInSecurityPolicy policy : policies) {
			if ((result = policy.apply(path, userRole)) != AddInSecurityCheckResult.EMPTY) {
				return result;
			}
		}
		// Any request that no policy applies to is granted.
		return AddInSecurityCheckResult.ACCESS_GRANTED;
	}
}
