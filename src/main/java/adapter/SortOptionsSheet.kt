package adapter

/**
 * The dependencies the document list hands its items.
 */
open class SortOptionsSheet : ItemDependencies
