/*
 * A final class with no fields, constructors or methods declared.
 */
package com.alletia.clubin.helpers;

public final class ClubinApplication_ComponentTreeDeps {
}
