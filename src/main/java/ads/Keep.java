/*
 * Declares Keep, an empty annotation with no members.
 */
package ads;

public @interface Keep {
}
