/*
 * Concrete DataItem subclass that adds no members of its own.
 */
package CalreTro;

class SimpleDataItem extends DataItem {
}
