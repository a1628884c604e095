/*
 * Declares five naming-policy constants that carry no fields or methods of their own.
 */
package app.naming;

public enum NamingPolicy {

    NO_POLICY,

    IDENTITY,

    CAMEL_CASE,

    PASCAL_CASE,

    LOWER_CASE_WITH_UNDERSCORES;
}
