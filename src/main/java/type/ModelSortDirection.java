/*
 * The two sort orders a query can ask for, ascending and descending.
 */
package type;

public enum ModelSortDirection {
  ASC,

  DESC
}
