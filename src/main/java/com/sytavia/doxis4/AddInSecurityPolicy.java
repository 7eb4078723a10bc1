/*
 * Decides whether a request path may be served to a caller with a given role, with one access rule
 * per policy object. A Builder collects regex strings, a WeightedRule and optional role
 * predicates, and build() compiles the strings into an unmodifiable pattern set. apply() runs the
 * rule's predicate over the path's full text, last segment or extension against that set. It
 * combines the outcome with the role check into one AddInSecurityCheckResult, where EMPTY means
 * the policy gives no verdict. Path splits the raw path once at construction, and Role holds the
 * two flags that the role predicates read.
 */
package com.sytavia.doxis4;

import com.sytavia.evITAWeb.util.functions.Functions;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiPredicate;
import java.util.function.Predicate;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;

@SuppressWarnings("CodeBlock2Expr")
class AddInSecurityPolicy {

    private static final Logger LOGGER = Logger.getLogger(AddInSecurityPolicy.class);

    final WeightedRule rule;
    /**
     * Null when no role was assigned; then only the ALLOW and DENY branches of apply() can fire.
     */
    private final Predicate<Role> requiredRole;
    /**
     * Each pattern is tested with matches(), so it must cover the whole tested text: "js" matches
     * the extension "js" but not "jsx".
     */
    private final Set<Pattern> patterns;

    static Builder builder() {
        return new Builder();
    }

    private AddInSecurityPolicy(
            final Set<Pattern> patterns,
            final WeightedRule rule,
            final Predicate<Role> requiredRole
    ) {
        this.patterns = Collections.unmodifiableSet(patterns);
        this.rule = rule;
        this.requiredRole = requiredRole;
    }

    int getWeight() {
        return rule.weight;
    }

    /**
     * Branches are tried in order, and each also needs rule.predicate to hold. With a required
     * role, an unauthenticated caller (null, or neither flag set) gets AUTH_REQUIRED, and an
     * authenticated one failing the role gets ACCESS_NON_AUTHORIZED. A caller who passes the role
     * falls through, so an ALLOW rule grants but a DENY rule returns EMPTY. Example:
     * NO_AUTH_DENY_RULE with Role.Auth() and a matching path gives AUTH_REQUIRED for
     * Role(false,false) and EMPTY for Role(true,false).
     */
    AddInSecurityCheckResult apply(final Path path, final Role role) {
        LOGGER.debug(this);
        if (requiredRole != null && (role == null || role.isNonAuth()) && rule.predicate.test(path, patterns)) {
            LOGGER.debug("Policy applied with role match " +
                    "required=[" + requiredRole + "], provided=[" + role + "] " +
                    "result=[" + AddInSecurityCheckResult.AUTH_REQUIRED + "]");
            return AddInSecurityCheckResult.AUTH_REQUIRED;
        } else if (requiredRole != null && !requiredRole.test(role) && rule.predicate.test(path, patterns)) {
            LOGGER.debug("Policy applied with role match " +
                    "required=[" + requiredRole + "], provided=[" + role + "] " +
                    "result=[" + AddInSecurityCheckResult.ACCESS_NON_AUTHORIZED + "]");
            return AddInSecurityCheckResult.ACCESS_NON_AUTHORIZED;
        } else if (rule.type == Type.ALLOW && rule.predicate.test(path, patterns)) {
            LOGGER.debug(" Policy applied with pattern match " +
                    "path=[" + path + "], patterns=[" + patterns + "] " +
                    "result=[" + AddInSecurityCheckResult.ACCESS_GRANTED + "]");
            return AddInSecurityCheckResult.ACCESS_GRANTED;
        } else if (rule.type == Type.DENY && requiredRole == null && rule.predicate.test(path, patterns)) {
            LOGGER.debug(" Policy applied with pattern match " +
                    "path=[" + path + "], patterns=[" + patterns + "] " +
                    "result=[" + AddInSecurityCheckResult.ACCESS_DENIED + "]");
            return AddInSecurityCheckResult.ACCESS_DENIED;
        } else {
            // Also reached whenever the predicate fails, so a path the rule does not match never
            // gets a verdict from this policy.
            LOGGER.debug("Policy applied result=[" + AddInSecurityCheckResult.EMPTY + "]");
            return AddInSecurityCheckResult.EMPTY;
        }
    }

    @Override
    public String toString() {
        return "AddInSecurityPolicy{" +
                "patterns=" + patterns +
                ", rule=" + rule +
                ", requiredRole=" + requiredRole +
                '}';
    }

    /**
     * Collects settings for one policy; setRule must come before removePattern("*"), which reads
     * the rule's internal patterns.
     */
    static final class Builder {

        private final Set<String> patterns = new HashSet<>();
        private WeightedRule rule;
        private Predicate<Role> role;

        Builder setRule(final WeightedRule rule) {
            this.rule = rule;
            // Seeds the pattern set with the rule's built-in strings, such as the twelve
            // extensions of EXTENSION_DENY_RULE; callers may add or remove patterns afterwards.
            rule.internalPatterns.forEach(this::addPattern);
            return this;
        }

        /**
         * Repeated calls widen the requirement because each predicate is OR-ed in, so Admin()
         * followed by User() accepts a role with either flag; null is ignored.
         */
        Builder assignRole(final Predicate<Role> role) {
            if (role != null) {
                if (this.role == null) {
                    this.role = role;
                } else {
                    this.role = this.role.or(role);
                }
            }
            return this;
        }

        /**
         * Strings are kept raw in a HashSet, so duplicates collapse, and they are compiled only in
         * build().
         */
        Builder addPattern(final String pattern) {
            if (pattern != null) {
                this.patterns.add(pattern);
            }
            return this;
        }

        // "*" removes all internal patterns of the rule
        Builder removePattern(final String pattern) {
            if (pattern != null) {
                if (pattern.equals("*")) {
                    // Removes each of the rule's internal patterns one by one; patterns added
                    // through addPattern stay unless they equal an internal one.
                    rule.internalPatterns.forEach(this::removePattern);
                } else {
                    this.patterns.remove(pattern);
                }
            }
            return this;
        }

        /**
         * Pattern.compile throws PatternSyntaxException on an invalid regex, so a bad pattern
         * surfaces here rather than in apply().
         */
        AddInSecurityPolicy build() {
            if (rule == null) {
                throw new RuntimeException("No rules defined.");
            }
            return new AddInSecurityPolicy(patterns.stream().map(Pattern::compile).collect(Collectors.toSet()), rule, role);
        }

    }

    static final class Path {

        private final String path;
        private final String resourceName;
        private final String extension;

        public String getPath() {
            return path;
        }

        public String getResourceName() {
            return resourceName;
        }

        public String getExtension() {
            return extension;
        }

        Path(final String path) {
            this.path = path;
            // A null, blank or "/" path becomes its own resource name, and none of these yields an
            // extension.
            if (!StringUtils.isNotBlank(path) || path.equals("/")) {
                this.resourceName = path;
            } else {
                // Takes the last "/" segment; String.split drops trailing empty strings, so
                // "/app/js/main.min.js" gives "main.min.js" and "/app/" gives "app".
                this.resourceName = Functions.Option(path).map(s -> s.split("/"))
                        .map(ss ->  ss[ss.length - 1]).orElse(null);
            }
            // Takes the text after the last dot when there are at least two pieces: "main.min.js"
            // gives "js", "README" gives null, and a null resource name gives null.
            this.extension = Functions.Option(this.resourceName).map(s -> s.split("\\."))
                    .map(ss ->  ss.length >= 2 ? ss[ss.length - 1] : null).orElse(null);
        }

        @Override
        public String toString() {
            return "Path{" +
                    "path='" + path + '\'' +
                    ", resourceName='" + resourceName + '\'' +
                    ", extension='" + extension + '\'' +
                    '}';
        }
    }

    /**
     * Two flags read by the Admin, User and Auth predicates; a role with neither flag counts as
     * unauthenticated in apply().
     */
    static final class Role {

        private final boolean isUser;
        private final boolean isAdmin;

        Role(final boolean isUser, final boolean isAdmin) {
            this.isUser = isUser;
            this.isAdmin = isAdmin;
        }

        private boolean isNonAuth() {
            return !isUser && !isAdmin;
        }

        static Predicate<Role> Admin() {
            return role -> role.isAdmin;
        }
        static Predicate<Role> User() {
            return role -> role.isUser;
        }

        static Predicate<Role> Auth() {
            return role -> role.isUser || role.isAdmin;
        }


        @Override
        public String toString() {
            return "Role{" +
                    "isUser=" + isUser +
                    ", isAdmin=" + isAdmin +
                    '}';
        }
    }

    /**
     * Each constant pairs an ALLOW or DENY type, a distinct weight from 1 to 6 and a predicate
     * over a Path and the compiled patterns. The predicate only says whether the rule applies, and
     * apply() turns that into a result. A path without an extension never triggers
     * EXTENSION_DENY_RULE, because that predicate falls back to false.
     */
    enum WeightedRule {
        PUBLIC_AREA_RULE(
                Type.ALLOW,
                1,
                (path, set) -> Functions.Option(path.getPath())
                        .map(s -> set.stream().anyMatch(pattern -> pattern.matcher(s).matches()))
                        .orElse(false)
        ),
        /**
         * Falls back to true, so a path with no resource name (a null path) makes this rule apply.
         */
        FILE_DENY_RULE(
                Type.DENY,
                2,
                (path, set) -> Functions.Option(path.getResourceName())
                        .map(s -> set.stream().anyMatch(pattern -> pattern.matcher(s).matches()))
                        .orElse(true)
        ),
        // Denies paths whose extension matches none of the patterns
        EXTENSION_DENY_RULE(
                Type.DENY,
                3,
                (path, set) -> Functions.Option(path.getExtension())
                        .map(s -> set.stream().noneMatch(pattern -> pattern.matcher(s).matches()))
                        .orElse(false),
                // list of allowed file extensions
                com.sytavia.evITAWeb.util.collections.Collections.asImmutableSet("html", "htm", "xhtml", "css", "js", "jpg", "jpeg", "png", "svg", "gif", "ttf", "woff")
        ),
        /**
         * Uses the same full-path test as PUBLIC_AREA_RULE; only the type and weight differ, so
         * its effect depends on apply() and any assigned role.
         */
        NO_AUTH_DENY_RULE(
                Type.DENY,
                4,
                (path, set) -> Functions.Option(path.getPath())
                        .map(s -> set.stream().anyMatch(pattern -> pattern.matcher(s).matches()))
                        .orElse(false)
        ),
        NO_AUTH_ALLOW_RULE(
                Type.ALLOW,
                5,
                (path, set) -> Functions.Option(path.getPath())
                        .map(s -> set.stream().anyMatch(pattern -> pattern.matcher(path.getPath()).matches()))
                        .orElse(false)
        ),
        // Matches every path
        GENERAL_NO_AUTH_DENY_RULE(
                Type.DENY,
                6,
                (request, set) -> true
        );

        private final Type type;
        private final int weight;
        private final BiPredicate<Path, Set<Pattern>> predicate;
        /**
         * Only EXTENSION_DENY_RULE supplies internal patterns; the others keep this empty set, so
         * setRule adds nothing for them.
         */
        private Set<String> internalPatterns = Collections.EMPTY_SET;

        WeightedRule(final Type type, final int weight, final BiPredicate<Path, Set<Pattern>> predicate) {
            this.type = type;
            this.weight = weight;
            this.predicate = predicate;
        }

        WeightedRule(final Type type, final int weight, final BiPredicate<Path, Set<Pattern>> predicate, Set<String> internal) {
            this(type, weight, predicate);
            this.internalPatterns = internal;
        }

        @Override
        public String toString() {
            return "WeightedRule{" +
                    "type=" + type +
                    ", weight=" + weight +
                    ", name=" + name() +
                    ", predicate=" + predicate +
                    ", internalPatterns=" + internalPatterns +
                    '}';
        }
    }

    enum Type {
        DENY,
        ALLOW
    }
}
