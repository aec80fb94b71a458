package app.context

/**
 * Something that holds on to a context for the objects it serves.
 */
interface ContextProvider
