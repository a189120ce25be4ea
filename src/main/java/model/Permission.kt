/*
 * Holds a permission name; because it is a data class, two instances with the same name are equal.
 */
package model

data class Permission(val name: String)
