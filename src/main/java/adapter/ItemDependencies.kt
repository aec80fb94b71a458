package adapter

/**
 * What an item needs from its list to create and bind its views.
 */
interface ItemDependencies
