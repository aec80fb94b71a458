package adapter

/**
 * Marks the view holders of list items.
 */
interface PlayerController
